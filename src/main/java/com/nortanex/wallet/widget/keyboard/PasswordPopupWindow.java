/*
 * Bottom popup that hosts a PasswordView and turns its completed six-digit entry into a single
 * callback. The constructor inflates the layout, hooks the view's finish event and the cancel
 * image, then sets size, focus, animation and a translucent backdrop. Callers set the title,
 * amount and listener after construction; the listener field is read only when input finishes, so
 * it only has to be set before the sixth digit is entered.
 */
package com.nortanex.wallet.widget.keyboard;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.nortanex.wallet.R;

public class PasswordPopupWindow extends PopupWindow {
    private PasswordView passwordView;
    private Activity activity;
    private View contentView;
    private OnPasswordFinishListener listener;

    public void setOnPasswordListener(OnPasswordFinishListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        passwordView.setTitle(title);
    }

    /**
     * Forwards to the inner view, where a zero amount hides the amount line.
     */
    public void setAmount(Integer cent) {
        passwordView.setAmount(cent);
    }

    public PasswordPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        this.contentView = ((LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_enter_password, null);
        this.passwordView = contentView.findViewById(R.id.pwd_view);
        this.passwordView.setOnFinishInput(new OnPasswordFinishListener() {
            @Override
            public void onFinish(final String password) {
                // A background thread waits half a second so the sixth filled dot is visible
                // before the window closes; an interrupt is only logged and the flow continues.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Dismissal and the callback must run on the UI thread, so the work is
                        // posted back through the activity.
                        PasswordPopupWindow.this.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismiss();
                                // Without a listener, a short toast that includes the entered
                                // password is the only result.
                                if (listener != null) {
                                    listener.onFinish(password);
                                } else {
                                    Toast.makeText(PasswordPopupWindow.this.activity, "支付成功，密码为：" + password, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }).start();
            }
        });
        this.passwordView.getImgCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        this.setContentView(contentView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focus lets the popup receive key events such as back while it is shown.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_add_ainm);
        // 0x66000000 is black at alpha 0x66 (102 of 255), dimming the area around the window's
        // content.
        ColorDrawable dw = new ColorDrawable(0x66000000);
        this.setBackgroundDrawable(dw);
    }
}
