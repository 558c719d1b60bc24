/*
 * Confirm dialog built on TioOperDialog: the positive button becomes a red Delete, the negative
 * one Cancel, and the title shows a centered message from a string resource. Each click is passed
 * to the listener along with the view and this dialog.
 */
package app.net;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ngooo.schhfz.R;

public class DeleteCancelButtons extends TioOperDialog {

    private final DeleteCancelListener listener;

    /** 按钮点击监听 */
    public interface DeleteCancelListener {
        void onDelete(View view, DeleteCancelButtons oper);
        void onCancel(View view, DeleteCancelButtons oper);
    }

    /**
     * The listener must be non-null by the time a button is clicked, since both handlers call it
     * directly.
     */
    public DeleteCancelButtons(DeleteCancelListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindPositiveButton(TextView deleteButton) {
        deleteButton.setText("删除");
        deleteButton.setTextColor(Color.parseColor("#FFFF4D4D"));
        deleteButton.setBackgroundResource(R.drawable.tio_dialog_positive_btn_bg_red);
        // Neither handler dismisses the dialog; the listener gets the dialog so it can close it
        // itself.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDelete(v, DeleteCancelButtons.this);
            }
        });
    }

    @Override
    protected void bindNegativeButton(TextView cancelButton) {
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel(v, DeleteCancelButtons.this);
            }
        });
    }

    @Override
    protected void bindTitle(TextView messageView) {
        messageView.setGravity(Gravity.CENTER);
        messageView.setText(getContext().getString(R.string.sure_delete_biaoqing));
    }
}
