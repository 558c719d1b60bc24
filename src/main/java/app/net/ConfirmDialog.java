/*
 * Shows a one-button confirmation dialog on top of TioTemplateDialog. initView fills the message
 * view from the constructor values and wires the confirm button. A click is passed to the listener
 * along with this dialog, and the dialog stays open until the listener or a caller dismisses it.
 */
package app.net;

import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.nortanex.androidutils.R;

public class ConfirmDialog extends TioTemplateDialog {
    private final CharSequence message;
    private final int gravity;
    private final OnConfirmListener listener;

    public ConfirmDialog(CharSequence message, int gravity, OnConfirmListener listener) {
        this.message = message;
        this.gravity = gravity;
        this.listener = listener;
    }

    public ConfirmDialog(CharSequence message, OnConfirmListener listener) {
        this(message, Gravity.START, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tio_confirm_dialog;
    }

    @Override
    protected void initView() {
        super.initView();

        TextView confirmMessageView = findView(R.id.confirm_message);
        // A null or empty message hides the view with GONE, so it takes no space. Otherwise the
        // text is made scrollable, so a long message scrolls inside the view's bounds.
        if (!TextUtils.isEmpty(message)) {
            confirmMessageView.setMovementMethod(ScrollingMovementMethod.getInstance());
            confirmMessageView.setText(message);
            confirmMessageView.setGravity(gravity);
            confirmMessageView.setVisibility(View.VISIBLE);
        } else {
            confirmMessageView.setVisibility(View.GONE);
        }

        findView(R.id.confirm_button).setOnClickListener(this::onConfirmClicked);
    }

    private void onConfirmClicked(View view) {
        // With a null listener the button does nothing, and the dialog is not closed either way.
        if (listener != null) listener.onConfirm(view, ConfirmDialog.this);
    }

    public interface OnConfirmListener {
        void onConfirm(View v, ConfirmDialog dialog);
    }
}
