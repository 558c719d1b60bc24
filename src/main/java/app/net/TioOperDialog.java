/*
 * Base for dialogs with a title and two buttons. It supplies the shared layout, and after the base
 * setup initView finds the three views and hands them to the subclass bind methods.
 */
package app.net;

import android.widget.TextView;

import com.nortanex.androidutils.R;

public abstract class TioOperDialog extends TioTemplateDialog {

    @Override
    protected int getLayoutId() {
        return R.layout.tio_oper_dialog;
    }

    @Override
    protected void initView() {
        super.initView();
        TextView title = findView(R.id.tv_title);
        TextView negativeBtn = findView(R.id.tv_negativeBtn);
        TextView positiveBtn = findView(R.id.tv_positiveBtn);

        // The views exist only after showDialog inflates the layout, so the bind methods run while
        // the dialog is being shown, not at construction.
        bindTitle(title);
        bindNegativeButton(negativeBtn);
        bindPositiveButton(positiveBtn);
    }

    /**
     * 绑定 positiveBtn
     */
    protected abstract void bindPositiveButton(TextView positiveBtn);

    /**
     * 绑定 negativeBtn
     */
    protected abstract void bindNegativeButton(TextView negativeBtn);

    /**
     * 绑定 title
     */
    protected abstract void bindTitle(TextView tvTitle);

}
