/*
 * Bottom-sheet menu with exit, dissolve, transfer and cancel rows for a group, set up like the
 * other bottom dialogs: full width, bottom gravity, cancelable by back or outside touch. Callers
 * open it with showWithOptions, which sets row visibility before showing, since the plain show
 * override is empty and displays nothing. Row clicks go to onItemClicked, a no-op hook for
 * subclasses.
 */
package app.net;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.ngooo.schhfz.R;

public class GroupOperDialog extends TioDialog implements
        DialogInterface.OnCancelListener, View.OnClickListener {

    private View exitButton;
    private View topDivider;
    private View dissolveButton;
    private View middleDivider;
    private View transferButton;
    private View cancelButton;

    public GroupOperDialog(Context context) {
        super(context);
        setAnimationStyle(R.style.tio_bottom_dialog_anim);
        setFullWidth();
        setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setOnCancelListener(this);
        setContentView(LayoutInflater.from(context)
                .inflate(R.layout.tio_bottom_dialog_group_oper, null));
        bindViews();
    }

    private void bindViews() {
        exitButton = findViewById(R.id.tv_exitGroup);
        topDivider = findViewById(R.id.v_line01);
        dissolveButton = findViewById(R.id.tv_dissolveGroup);
        middleDivider = findViewById(R.id.v_line02);
        transferButton = findViewById(R.id.tv_transferGroup);
        cancelButton = findViewById(R.id.tv_cancel);
        exitButton.setOnClickListener(this);
        dissolveButton.setOnClickListener(this);
        transferButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * The first flag controls the divider, dissolve and transfer rows together; the transfer row
     * also needs the second flag. The exit button always stays visible.
     */
    private void setButtonsVisible(boolean visible, boolean transferVisible) {
        topDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
        dissolveButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        middleDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
        transferButton.setVisibility(visible && transferVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /** 不使用，改用 showWithOptions */
    @Override
    @Deprecated
    public void show() {
    }

    /**
     * For example, ownerEntered true with hasMemberEntered false shows exit and dissolve but hides
     * transfer; ownerEntered false hides dissolve and transfer whatever the second flag is.
     */
    public void showWithOptions(boolean ownerEntered, boolean hasMemberEntered) {
        setButtonsVisible(ownerEntered, hasMemberEntered);
        super.show();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onClick(View v) {
        // Cancel closes the dialog first and is still reported to onItemClicked; other rows leave
        // closing to the handler.
        if (v == cancelButton) {
            cancel();
        }
        onItemClicked(this, v);
    }

    protected void onItemClicked(GroupOperDialog dialog, View v) {

    }
}
