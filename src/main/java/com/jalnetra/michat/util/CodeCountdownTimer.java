/*
 * Drives a TextView used as a send button through a countdown: each tick disables it, shows the
 * remaining whole seconds and greys it, and on finish it shows a retry label, becomes clickable
 * again and gets its accent color back.
 */
package com.jalnetra.michat.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.jalnetra.michat.R;

public class CodeCountdownTimer extends CountDownTimer {

    private TextView sendButton;
    private Context context;

    public CodeCountdownTimer(Context context, TextView sendButton, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.sendButton = sendButton;
        this.context = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        sendButton.setClickable(false);
        // Integer division truncates, so 59,999 ms left shows as 59s.
        sendButton.setText("已发送(" + millisUntilFinished / 1000 + "s)");
        sendButton.setTextColor(context.getResources().getColor(R.color.gray_9c9c9c));
    }

    @Override
    public void onFinish() {
        sendButton.setText("重新获取验证码");
        sendButton.setClickable(true);
        sendButton.setTextColor(context.getResources().getColor(R.color.color_06D89A)); // 从同化的颜色重置到正常的颜色
    }
}
