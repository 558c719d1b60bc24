/*
 * Collects a phone number or email and a verification code, and binds that contact to the account.
 * The updateType extra picks phone or email mode for the title and hint, and goes unchanged into
 * both the code request and the bind request. A code is requested only from the VerifyDialog
 * callback. A successful bind writes the new contact to CurrentUser and closes the screen.
 */
package com.jalnetra.michat.feature.account.safe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalnetra.michat.R;
import com.lanrafen.verification.widget.VerifyDialog;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.androidutils.widget.WtTitleBar;
import com.nortanex.androidutils.widget.edittext.TioEditText;
import com.nortanex.httpclient.model.request.GetCodeReq;
import com.nortanex.httpclient.model.request.UserBindReq;

import app.net.CurrentUser;
import app.net.DataCallback;

/**
 * 绑定手机号 / 邮箱（尚未绑定时从账号与安全进入）：填写号码或邮箱，图形验证后获取验证码，提交绑定
 */
public class UnBindActivity extends TioActivity {
    private String updateType;
    private TioEditText accountEdit;
    private TioEditText codeEdit;

    /**
     * updateType "2" means phone and "3" means email, the same codes the account screen passes.
     */
    public static void start(Context context, String updateType) {
        Intent intent = new Intent(context, UnBindActivity.class);
        intent.putExtra("updateType", updateType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unbind_activity);
        updateType = getIntent().getStringExtra("updateType");
        // Any value other than "3", a missing extra included, puts the screen in phone mode.
        boolean mail = "3".equals(updateType);
        ((WtTitleBar) findViewById(R.id.titleBar)).setTitle(getString(mail ? R.string.bind_mail : R.string.bind_phone));
        accountEdit = findViewById(R.id.et_account);
        accountEdit.setHint(mail ? R.string.input_email : R.string.please_input_mobile);
        codeEdit = findViewById(R.id.et_code);
        findViewById(R.id.tv_get_code).setOnClickListener(v -> getCode());
        findViewById(R.id.bt_confirm).setOnClickListener(v -> bind());
    }

    private void getCode() {
        String target = accountEdit.getSubmitText();
        // A null submit text stops here, and the field's own hint is shown as the prompt, reusing
        // the phone or email wording set in onCreate.
        if (target == null) {
            ToastHelper.show(accountEdit.getHint().toString());
            return;
        }
        VerifyDialog verifyDialog = new VerifyDialog(this);
        // The code request is built inside the dialog's callback with the verifyCode it supplies,
        // so nothing is sent until that callback runs. target is captured when the button was
        // tapped.
        verifyDialog.setOnVerifyListener(verifyCode -> new GetCodeReq(verifyCode, updateType, target).setCancelTag(this)
                .post(new DataCallback<String>() {
                    @Override
                    public void onDataSuccess(String data) {
                        ToastHelper.show(R.string.send_success);
                    }

                    @Override
                    public void onDataError(String msg) {
                        ToastHelper.show(msg);
                    }
                }));
        verifyDialog.show();
    }

    private void bind() {
        String target = accountEdit.getSubmitText();
        String code = codeEdit.getSubmitText();
        if (target == null || code == null) {
            // When both fields are missing, the account prompt is shown because it is checked
            // first.
            ToastHelper.show(target == null ? accountEdit.getHint().toString() : getString(R.string.hint_input_code));
            return;
        }
        new UserBindReq(updateType, target, code, null).setCancelTag(this).post(new DataCallback<Void>() {
            @Override
            public void onDataSuccess(Void data) {
                // Uses the same updateType test as onCreate: in mail mode the local user gets the
                // email, and in every other case the phone, before the screen finishes.
                if ("3".equals(updateType)) {
                    CurrentUser.setEmail(target);
                } else {
                    CurrentUser.setPhone(target);
                }
                ToastHelper.show(R.string.acct_bind_success);
                finish();
            }

            @Override
            public void onDataError(String msg) {
                ToastHelper.show(msg);
            }
        });
    }
}
