/*
 * Bottom sheet with save and cancel rows, set up like the other bottom dialogs: full width, bottom
 * gravity, cancelable by back or outside touch. Clicks on either row reach onItemClicked, a no-op
 * hook for subclasses; cancel also closes the dialog first, while save leaves closing to the
 * handler.
 */
package app.net;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ngooo.schhfz.R;

/**
 * 保存操作弹窗
 */
public class SaveOperDialog extends TioDialog implements DialogInterface.OnCancelListener, View.OnClickListener {

    private TextView saveButton;
    private View cancelButton;

    public SaveOperDialog(Context context) {
        super(context);
        setAnimationStyle(R.style.tio_bottom_dialog_anim);
        setFullWidth();
        setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setOnCancelListener(this);
        setContentView(LayoutInflater.from(context)
                .inflate(R.layout.tio_bottom_dialog_save, null));
        bindViews();
    }

    private void bindViews() {
        saveButton = findViewById(R.id.tv_save);
        cancelButton = findViewById(R.id.tv_cancel);
        saveButton.setOnClickListener(this);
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
        // 取消事件
    }

    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            cancel();
        }
        onItemClicked(this, v);
    }

    protected void onItemClicked(SaveOperDialog dialog, View v) {

    }
}
