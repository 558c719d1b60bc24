/*
 * A dialog that asks the server for a captcha, shows its word, and posts the user's answer
 * together with the token that came with that word. The views are built in code in onCreate, and
 * only then is the first captcha loaded, because loading clears the input field. A passed check
 * dismisses the dialog and hands the ticket to onVerified; a failed one shows a message and
 * fetches a new captcha. Subclasses override onVerified to send the ticket to their own listener.
 */
package com.lanrafen.verification.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrafen.verification.R;
import com.lanrafen.verification.model.CaptchaCheckReq;
import com.lanrafen.verification.model.CaptchaGetReq;
import com.nortanex.androidutils.widget.ToastHelper;

import app.net.DataCallback;

/**
 * 图形验证对话框：向服务端取一道题，用户输入答案，服务端校验通过后回调验证票据
 */
public class VerificationDialog extends Dialog {

    /**
     * Only used by the base onVerified; subclasses that override it ignore this field.
     */
    private Callback callback;
    private TextView wordView;
    private EditText answerInput;
    /**
     * Set by each successful captcha fetch and sent back with the answer; replaced by every
     * reload.
     */
    private String token;

    public VerificationDialog(Context context) {
        super(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.acct_verify_title);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        wordView = new TextView(getContext());
        // The float overload of setTextSize takes sp, so the word scales with the user's font
        // size.
        wordView.setTextSize(24);
        answerInput = new EditText(getContext());
        Button okButton = new Button(getContext());
        okButton.setText(R.string.confirm);
        okButton.setOnClickListener(v -> check());
        root.addView(wordView);
        root.addView(answerInput, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(okButton);
        setContentView(root);
        // Must come after the views exist, since it writes answerInput and, on success, wordView.
        loadCaptcha();
    }

    private void loadCaptcha() {
        // Clears the previous answer so a retry starts empty.
        answerInput.setText("");
        new CaptchaGetReq().get(new DataCallback<CaptchaGetReq.Data>() {
            @Override
            public void onDataSuccess(CaptchaGetReq.Data data) {
                token = data.token;
                wordView.setText(data.word);
            }

            @Override
            public void onDataError(String msg) {
                ToastHelper.show(msg);
            }
        });
    }

    private void check() {
        // The answer is trimmed, so leading or trailing spaces typed by the user do not count.
        new CaptchaCheckReq(token, answerInput.getText().toString().trim()).post(new DataCallback<String>() {
            @Override
            public void onDataSuccess(String ticket) {
                // Dismissed before the listener runs, so a listener that opens another dialog or
                // page does not find this one still showing.
                dismiss();
                onVerified(ticket);
            }

            @Override
            public void onDataError(String msg) {
                // Falls back to the local failure text when the server gives no message.
                ToastHelper.show(msg == null ? getContext().getString(R.string.acct_verify_fail) : msg);
                // Each failure fetches a new captcha and token, so the next answer is checked
                // against the new word.
                loadCaptcha();
            }
        });
    }

    /**
     * Hook for subclasses; by default it forwards the ticket to the Callback, if one is set.
     */
    protected void onVerified(String ticket) {
        if (callback != null) {
            callback.onVerified(ticket);
        }
    }

    public interface Callback {
        void onVerified(String ticket);
    }
}
