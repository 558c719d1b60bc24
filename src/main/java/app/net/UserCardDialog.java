/*
 * Centered card dialog with title, name, avatar and two buttons; it cannot be closed by back or an
 * outside touch. Only the negative button gets a handler here, which dismisses the dialog, while
 * the public views, the positive button included, are left for the caller to fill and wire.
 */
package app.net;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ngooo.schhfz.R;
import com.nortanex.androidutils.widget.imageview.TioImageView;

public class UserCardDialog extends TioDialog {

    public TextView titleView;// 标题
    public TextView nameView;// 名片信息
    private TextView negativeButton;// 负面按钮
    public TextView positiveButton;// 积极按钮
    public TioImageView avatarView;

    public UserCardDialog(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(LayoutInflater.from(context)
                .inflate(R.layout.tio_card_dialog_layout, null));
        bindViews();
    }

    private void bindViews() {
        titleView = findViewById(R.id.tv_title);
        nameView = findViewById(R.id.tv_usrName);
        negativeButton = findViewById(R.id.tv_negativeBtn);
        positiveButton = findViewById(R.id.tv_positiveBtn);
        avatarView = findViewById(R.id.hiv_avatar);
        // The positive button gets no listener here, so it does nothing until a caller sets one.
        negativeButton.setOnClickListener(this::onNegativeClick);
    }

    private void onNegativeClick(View v) {
        dismiss();
    }
}
