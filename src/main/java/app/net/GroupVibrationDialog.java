/*
 * Full-screen group-vibration alert built from a WxGroupChatNtf, showing the sender's nick, the
 * source group and the message text. It starts a TioBellVibrate bell one second after
 * construction. The answer area reports option 0 and the refuse area reports a cancel to the
 * VibrationListener. The back key is swallowed, so the user must pick one of the two. The dismiss
 * override removes any pending start and stops the bell, so closing through dismiss or cancel also
 * ends the alert.
 */
package app.net;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.jalnetra.michat.util.StringUtils;
import com.jalnetra.michat.util.TioBellVibrate;
import com.ngooo.schhfz.R;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.db.dao.ChatLinkDao;
import com.nortanex.db.table.ChatList;
import com.nortanex.imclient.model.body.wx.WxGroupChatNtf;

import java.util.regex.Pattern;

public class GroupVibrationDialog extends Dialog {
    private TioImageView avatarView;
    private TextView nickView;//昵称
    private TextView groupNameView;//群名称
    private TextView messageView;//信息
    private LinearLayout refuseLayout;//拒绝
    private LinearLayout answerLayout;//接听
    private final Handler bellHandler = new Handler();
    private Runnable bellRunnable;

    public GroupVibrationDialog(Context context, WxGroupChatNtf msg) {
        super(context, R.style.apply_friend_dialog);
        setContentView(R.layout.group_vibration_dialog);
        avatarView = findViewById(R.id.iv_avatar);
        nickView = findViewById(R.id.tv_nickname);
        groupNameView = findViewById(R.id.tv_group_name);
        messageView = findViewById(R.id.tv_msg);
        refuseLayout = findViewById(R.id.ll_refuse);
        answerLayout = findViewById(R.id.ll_answer);


        // The chat is looked up by chatlinkid; when it is not found, the source line falls back to
        // a generic group label and the avatar is left unset.
        ChatList chatList = ChatLinkDao.findById(msg.chatlinkid);
        if (chatList != null) {
            avatarView.loadUrl(StringUtils.toStringOrEmpty(chatList.getLastMsgText()));
            groupNameView.setText("来自：" + chatList.getRemark());
        } else {
            groupNameView.setText("来自：群聊");
        }
        nickView.setText(msg.nick);
        // Pattern.quote makes the marker match literally, and replaceFirst strips only its first
        // occurrence; for example, "#groupVibration#hi" is shown as "hi".
        messageView.setText(msg.c.replaceFirst(Pattern.quote("#groupVibration#"), ""));
        refuseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refuse reports onCancelled with a view looked up from the layout rather than the
                // tapped area.
                if(listener!=null) {
                    listener.onCancelled(GroupVibrationDialog.this.findViewById(R.id.iv_back ),
                            GroupVibrationDialog.this);
                }
            }
        });

        answerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // Answer always reports option 0; this dialog produces no other option index.
                    listener.onOptionSelected(v,0,GroupVibrationDialog.this);
                }
            }
        });


        // Both height and width are set to the full screen size, so the bottom gravity below only
        // anchors the window.
        Window window = getWindow();
        // 设置显示的位置
        window.setGravity(Gravity.BOTTOM);
        // 获取对话框当前的参数值
        WindowManager.LayoutParams params = window.getAttributes();
        // 高度全满
        params.height = ScreenUtils.getScreenHeight();
        // 宽度
        params.width = ScreenUtils.getScreenWidth();
        window.setAttributes(params);
        //   添加动画
        window.setWindowAnimations(R.style.main_menu_animStyle);


        // -- 监听器
        this.listener = listener;
        // The listener field is read when cancellation fires, so one attached later through
        // setOnActionListener is used; the view argument is null on this path.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancelled(null, GroupVibrationDialog.this);
                }
            }
        });

        // The delay is 1000 ms on the thread that builds the dialog, which needs a Looper; if the
        // dialog is dismissed within a second, the pending start is removed.
        bellHandler.postDelayed(bellRunnable = new Runnable() {
            @Override
            public void run() {
                TioBellVibrate.getInstance().start(TioBellVibrate.Bell.CALL_GROUP_VIBRATION);
            }
        }, 1000);
    }
    /**
     * Left empty so the back key neither cancels nor dismisses the alert.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }


    VibrationListener listener;

    public GroupVibrationDialog setOnActionListener(VibrationListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void dismiss() {
        // stop() covers the case where the one-second delay has already passed and the bell is
        // playing, while removeCallbacks covers the case where it has not.
        bellHandler.removeCallbacks(bellRunnable);
        TioBellVibrate.getInstance().stop();
        super.dismiss();
    }

    public interface VibrationListener {

        void onOptionSelected(View view, int option, GroupVibrationDialog dialog);

        void onCancelled(View view, GroupVibrationDialog dialog);
    }
}
