package app.net;

import android.widget.TextView;

import com.ngooo.schhfz.R;

/**
 * Form-dialog template: initView finds the title, the input and both buttons in tio_form_dialog,
 * then hands each to a subclass binder.
 */
public abstract class FormDialog extends TioTemplateDialog {

    @Override
    protected void initView() {
        // The parent has to finish its setup first, or findView has nothing to search.
        super.initView();

        TextView tvTitle = findView(R.id.tv_title);                // 标题
        TextView etInput = findView(R.id.et_input);                // 输入框

        TextView btnCancel = findView(R.id.tv_negativeBtn);   // 取消按钮
        TextView btnSure = findView(R.id.tv_positiveBtn);   // 确定按钮
        bindTitle(tvTitle);
        bindInput(etInput);

        bindNegativeButton(btnCancel);
        bindPositiveButton(btnSure);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tio_form_dialog;
    }

    protected abstract void bindPositiveButton(TextView btnSure);

    protected abstract void bindNegativeButton(TextView btnCancel);

    protected abstract void bindInput(TextView etInput);

    protected abstract void bindTitle(TextView tvTitle);
}
