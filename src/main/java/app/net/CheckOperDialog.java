/*
 * Template for a two-button dialog with a title and a check box, built on the
 * tio_oper_check_dialog layout. In initView, the four views are looked up and handed to the
 * subclass binders in the order title, negative button, positive button, check box. Subclasses
 * therefore only set text and listeners.
 */
package app.net;

import android.widget.CheckBox;
import android.widget.TextView;

import com.ngooo.schhfz.R;

public abstract class CheckOperDialog extends TioTemplateDialog {
    @Override
    protected void initView() {
        super.initView();
        TextView tvTitle = findView(R.id.tv_title);                // 标题
        TextView btnCancel = findView(R.id.tv_negativeBtn);   // 取消按钮
        TextView btnSure = findView(R.id.tv_positiveBtn);   // 确定按钮
        CheckBox checkBox = findView(R.id.checkBox);
        bindTitle(tvTitle);
        bindNegativeButton(btnCancel);
        bindPositiveButton(btnSure);
        bindCheckBox(checkBox);
    }

    protected abstract void bindCheckBox(CheckBox viewById);

    protected abstract void bindTitle(TextView viewById);

    protected abstract void bindPositiveButton(TextView viewById);

    protected abstract void bindNegativeButton(TextView viewById);

    @Override
    protected int getLayoutId() {
        return R.layout.tio_oper_check_dialog;
    }
}
