/*
 * Bottom-sheet menu with black, delete and cancel rows for a friend. The constructor sets
 * animation, full width, bottom gravity and cancel on back or outside touch, then inflates the
 * layout before binding views, so the lookups find them. Every row click goes to onItemClicked, a
 * no-op here that subclasses override to act on the clicked view.
 */
package app.net;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ngooo.schhfz.R;

public class FriendOperDialog extends TioDialog implements
        DialogInterface.OnCancelListener, View.OnClickListener {

    private TextView blackButton;
    private View blackDivider;
    private TextView deleteButton;
    private View deleteDivider;
    private View cancelButton;

    /**
     * @param blackEntered 好友是否拉黑 true-已拉黑
     */
    public FriendOperDialog(Context context, boolean blackEntered) {
        super(context);
        setAnimationStyle(R.style.tio_bottom_dialog_anim);
        setFullWidth();
        setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setOnCancelListener(this);
        setContentView(LayoutInflater.from(context)
                .inflate(R.layout.tio_bottom_dialog_friend_oper, null));
        bindViews(blackEntered);
    }

    private void bindViews(boolean blackEntered) {
        blackButton = findViewById(R.id.tv_black);
        blackDivider = findViewById(R.id.v_line01);
        // True shows the rv_black string, false the add_black string.
        blackButton.setText(blackEntered ?
                getContext().getString(R.string.rv_black) :
                getContext().getString(R.string.add_black));
        deleteButton = findViewById(R.id.tv_delete);
        deleteDivider = findViewById(R.id.v_line02);
        cancelButton = findViewById(R.id.tv_cancel);
        blackButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onClick(View v) {
        // Cancel closes the dialog first but is still passed to onItemClicked; other rows leave
        // the dialog open for the handler to dismiss.
        if (v == cancelButton) {
            cancel();
        }
        onItemClicked(this, v);
    }

    protected void onItemClicked(FriendOperDialog dialog, View v) {

    }
}
