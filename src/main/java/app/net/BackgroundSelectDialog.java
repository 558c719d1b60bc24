/*
 * Shows a bottom sheet for a chat's background with two options, a cancel action and a reset
 * action. It spans the full screen width and is 350 dp tall. Option and cancel taps go to the
 * BackgroundSelectListener set through setOnSelectListener, which gets an option index or a cancel
 * notice along with the dialog itself. Reset first asks for confirmation in a TioConfirmDialog. It
 * then notifies the listener as cancelled, posts a ModifyBackgroundReq carrying from and to, and
 * on success posts a TextEvent built from to on the ImClient event bus. No tap dismisses this
 * dialog itself; closing it is left to the listener.
 */
package app.net;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.jalnetra.michat.util.DpUtils;
import com.ngooo.schhfz.R;
import com.nortanex.httpclient.model.request.ModifyBackgroundReq;
import com.nortanex.imclient.ImClient;
import com.nortanex.imclient.event.TextEvent;

public class BackgroundSelectDialog extends Dialog {

    private TextView firstOption;
    private TextView secondOption;


    /**
     * The from and to values are captured only by the reset flow and are sent only after the user
     * confirms; nothing else in the dialog reads them.
     */
    public BackgroundSelectDialog(Context context,String from, String to) {
        super(context, R.style.apply_friend_dialog);
        setContentView(R.layout.background_select_dialog);
        firstOption = findViewById(R.id.sex1);
        secondOption = findViewById(R.id.sex2);
        //点击取消按钮触发事件
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read when the click happens, not when the handler is
                // created, so a listener attached after construction is still reached; with none
                // set, the tap does nothing.
                if (selectListener != null) {
                    selectListener.onCancelled(
                            BackgroundSelectDialog.this.findViewById(R.id.iv_back ),
                            BackgroundSelectDialog.this);
                }
            }
        });
        //点击重置按钮触发的事件
        findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset takes two steps: nothing is sent until the user confirms in a separate
                // TioConfirmDialog shown on this dialog's context.
                new TioConfirmDialog.TioConfirmBuilder("确定重置当前会话聊天背景？")
                        .setConfirmText("确定")
                        .setCancelText("取消")
                        .setListener(new TioConfirmDialog.TioConfirmListener() {
                            @Override
                            public void onConfirm(View v, TioConfirmDialog dialog) {
                                dialog.dismiss();
                                // Confirming reports to the listener through onCancelled, the same
                                // callback the cancel button uses, before the request is sent, so
                                // the listener can close this sheet without waiting for the
                                // network.
                                if(selectListener!=null) {
                                    selectListener.onCancelled(
                                            BackgroundSelectDialog.this.findViewById(R.id.iv_back ),
                                            BackgroundSelectDialog.this);
                                }
                                // The first argument is an empty string, while from and to come
                                // from this dialog's constructor.
                                ModifyBackgroundReq modifyBackgroundReq = new ModifyBackgroundReq("",from, to);

                                modifyBackgroundReq.setCancelTag(this);
                                modifyBackgroundReq.post(new SimpleDataCallback<String>() {
                                    @Override
                                    public void onDataSuccess(String data) {
                                        // Subscribers on the ImClient event bus learn of the reset
                                        // only from this TextEvent, which is raised only after the
                                        // request reports success; the error callback posts
                                        // nothing.
                                        TextEvent textEvent = new TextEvent(to);
                                        ImClient.getInstance().getEventBus().post(textEvent);
                                    }

                                    @Override
                                    public void onDataError(String errorMsg) {

                                    }
                                });

                            }

                            @Override
                            public void onCancel(View v, TioConfirmDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .build()
                        .show(getContext());

            }
        });

        firstOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    // Option indexes are fixed by view: the first option always reports 0 and the
                    // second reports 1.
                    selectListener.onOptionSelected(v, 0, BackgroundSelectDialog.this);
                }
            }
        });
        secondOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    selectListener.onOptionSelected(v, 1, BackgroundSelectDialog.this);
                }
            }
        });
        // The window is anchored to the bottom at full screen width, with a fixed 350 dp height
        // converted to pixels by DpUtils and the shared menu animation.
        Window window = getWindow();
        // 设置显示的位置
        window.setGravity(Gravity.BOTTOM);
        // 获取对话框当前的参数值
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = DpUtils.dp2px(350.0F);
        // 宽度
        params.width = ScreenUtils.getScreenWidth();
        window.setAttributes(params);
        //   添加动画
        window.setWindowAnimations(R.style.main_menu_animStyle);


        // -- 监听器
        this.selectListener = selectListener;
        // When the dialog is cancelled, for example by the back key, the listener receives
        // onCancelled with a null view instead of a view from the layout.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (selectListener != null) {
                    selectListener.onCancelled(null, BackgroundSelectDialog.this);
                }
            }
        });
    }






    /**
     * Package-private and null until setOnSelectListener is called; every handler checks it before
     * use.
     */
    BackgroundSelectListener selectListener;

    /**
     * Returns this so the call can be chained straight after the constructor.
     */
    public BackgroundSelectDialog setOnSelectListener(BackgroundSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    /**
     * One callback contract covers all actions: option is 0 or 1 for the two choices, and
     * onCancelled covers the cancel button, a confirmed reset and system cancellation.
     */
    public interface BackgroundSelectListener {

        void onOptionSelected(View view, int option, BackgroundSelectDialog dialog);

        void onCancelled(View view, BackgroundSelectDialog dialog);
    }

}
