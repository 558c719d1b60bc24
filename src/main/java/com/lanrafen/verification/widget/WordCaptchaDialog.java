/*
 * Captcha dialog that routes the ticket to a ResultListener instead of the base Callback. Without
 * a listener, a passed check is dropped silently.
 */
package com.lanrafen.verification.widget;

import android.content.Context;

/**
 * 验证示例页用的图形验证对话框，通过后回调验证票据
 */
public class WordCaptchaDialog extends VerificationDialog {

    private ResultListener resultListener;

    public WordCaptchaDialog(Context context) {
        super(context);
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    protected void onVerified(String ticket) {
        if (resultListener != null) {
            resultListener.onResult(ticket);
        }
    }

    public interface ResultListener {
        void onResult(String result);
    }
}
