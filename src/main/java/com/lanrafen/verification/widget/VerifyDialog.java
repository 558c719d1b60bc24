/*
 * Captcha shown before a verification code is sent: it routes the ticket to an OnVerifyListener,
 * which gets it as verifyCode, in place of the base Callback.
 */
package com.lanrafen.verification.widget;

import android.content.Context;

/**
 * 获取验证码前的图形验证，通过后回调验证码票据
 */
public class VerifyDialog extends VerificationDialog {

    private OnVerifyListener onVerifyListener;

    public VerifyDialog(Context context) {
        super(context);
    }

    public void setOnVerifyListener(OnVerifyListener onVerifyListener) {
        this.onVerifyListener = onVerifyListener;
    }

    @Override
    protected void onVerified(String ticket) {
        if (onVerifyListener != null) {
            onVerifyListener.onVerify(ticket);
        }
    }

    public interface OnVerifyListener {
        void onVerify(String verifyCode);
    }
}
