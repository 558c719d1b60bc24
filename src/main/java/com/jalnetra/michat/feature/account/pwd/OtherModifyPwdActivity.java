/*
 * Resets the password through a code sent to the user's bound phone or mail, with the channel
 * chosen by the updateType extra ("2" from the phone option, "3" from the mail option). initView
 * reads that extra, looks up the views and fills the title and contact from CurrentUser. Tapping
 * the code link opens VerifyDialog; its result, updateType and the shown contact go out in
 * GetCodeReq, and a countdown starts on success. Confirm validates the four fields and posts
 * UpdatePwdNewReq; on success every activity is finished and the login page opened.
 */
package com.jalnetra.michat.feature.account.pwd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.jalnetra.michat.R;
import com.jalnetra.michat.util.CodeCountdownTimer;
import com.lanrafen.account.feature.login.LoginActivity;
import com.lanrafen.verification.widget.VerifyDialog;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.androidutils.widget.WtTitleBar;
import com.nortanex.androidutils.widget.edittext.TioEditText;
import com.nortanex.httpclient.HttpClient;
import com.nortanex.httpclient.model.request.GetCodeReq;
import com.nortanex.httpclient.model.request.UpdatePwdNewReq;

import app.net.CurrentUser;
import app.net.DataCallback;

/**
 * The activity is its own click listener; onClick tells the two buttons apart by view id.
 */
public class OtherModifyPwdActivity extends TioActivity implements View.OnClickListener {
    private WtTitleBar titleBar;
    private TextView typeNameView;
    private TextView telView;
    private TextView checkCodeView;
    private TioEditText codeEdit;
    private TioEditText newPwdEdit;
    private TioEditText confirmPwdEdit;
    private Button confirmButton;
    /**
     * Set once in initView from the intent extra and sent unchanged in both GetCodeReq and
     * UpdatePwdNewReq.
     */
    private String updateType;

    public static void start(Context ctx, String updateType) {
        Intent intent = new Intent(ctx, OtherModifyPwdActivity.class);
        // The key "updateType" must match the one read in initView.
        intent.putExtra("updateType", updateType);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tio_other_modify_pwd_activity);
        initView();
    }

    private void initView() {
        if(null != getIntent())
            updateType = getIntent().getStringExtra("updateType");
        titleBar = (WtTitleBar) findViewById(R.id.titleBar);
        typeNameView = (TextView) findViewById(R.id.tv_type_name);
        checkCodeView = (TextView) findViewById(R.id.tv_checkcode);
        checkCodeView.setOnClickListener(this);
        telView = (TextView) findViewById(R.id.tv_tel);
        codeEdit = (TioEditText) findViewById(R.id.et_code);
        newPwdEdit = (TioEditText) findViewById(R.id.et_newPwd);
        confirmPwdEdit = (TioEditText) findViewById(R.id.et_newPwdConfirm);
        confirmButton = (Button) findViewById(R.id.bt_confirm);
        confirmButton.setOnClickListener(this);
        // A value other than "2" or "3" leaves the title, type name and contact as the layout
        // defines them.
        String phone = CurrentUser.getPhone();
        String mail = CurrentUser.getEmail();
        if(updateType.equals("2")){
            titleBar.setTitle(getString(R.string.phone_find_pwd));
            typeNameView.setText(getString(R.string.phone));
            // telView's text is what both later requests send as the contact, so it has to be
            // filled here before a code can be requested.
            if (!StringUtils.isEmpty((CharSequence) phone)) {
                telView.setText(CurrentUser.getPhone());
            }
        }else if(updateType.equals("3")){
            titleBar.setTitle(getString(R.string.mail_find_pwd));
            typeNameView.setText(getString(R.string.mail));
            if (!StringUtils.isEmpty((CharSequence) mail)) {
                telView.setText(CurrentUser.getEmail());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_confirm:
                if (checkInput()) {
                    submitReset();
                }
                break;
            case R.id.tv_checkcode:
                // The contact is read from telView at tap time and captured by the dialog
                // listener, later arriving in sendCode as userKey.
                showVerifyDialog(this,telView.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * 显示校验对话框
     */
    private void showVerifyDialog(Context context, String telephone) {
        VerifyDialog verifyDialog = new VerifyDialog(context);
        verifyDialog.setOnVerifyListener(verifyCode -> onVerified(telephone, verifyCode));
        verifyDialog.show();
    }

    private void onVerified(String telephone, String verifyCode) {
        // 获取验证码
        sendCode(verifyCode, telephone);
    }

    /**
     * 发送验证码
     */
    private void sendCode(String verifyCode, String userKey) {
        // The arguments go in the order verifyCode, updateType, userKey; onVerified swaps its own
        // telephone-first order when calling sendCode.
        GetCodeReq getCodeReq = new GetCodeReq(verifyCode, updateType, userKey);
        HttpClient.post(getCodeReq, new DataCallback<String>() {
            @Override
            public void onDataSuccess(String o) {
                onCodeSent(o);
            }

            // This is a plain helper on the anonymous callback, not an override. Each successful
            // send starts a fresh timer bound to checkCodeView, so the countdown only begins once
            // the server accepted the request.
            public void onCodeSent(String smsKey) {
                ToastHelper.show(getString(R.string.send_success));
                // 倒计时
                CodeCountdownTimer timer = new CodeCountdownTimer(OtherModifyPwdActivity.this, checkCodeView, 60000, 1000);
                timer.start();
            }

            @Override
            public void onDataError(String errorMessage) {
                ToastHelper.show(errorMessage);
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure with a single toast: code, new password,
     * confirmation, then equality. For example, code "1234", new "a1" and confirm "a2" pass the
     * three emptiness checks and fail on the mismatch.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(codeEdit.getText().toString()))
        {
            ToastHelper.show(getString(R.string.hint_input_code));
            return false;
        }
        if (TextUtils.isEmpty(newPwdEdit.getText().toString()))
        {
            ToastHelper.show(getString(R.string.hint_input_pwd));
            return false;
        }
        if (TextUtils.isEmpty(confirmPwdEdit.getText().toString()))
        {
            ToastHelper.show(getString(R.string.hint_reinput_pwd));
            return false;
        }

        if (!newPwdEdit.getText().toString().equals(confirmPwdEdit.getText().toString()))
        {
            ToastHelper.show(getString(R.string.double_input_pwd_unsame));
            return false;
        }
        return true;
    }

    private void submitReset() {
        // Both the new password and its confirmation are sent as typed, along with the contact
        // shown in telView and the code from codeEdit.
        UpdatePwdNewReq updatePwdNewReq = new UpdatePwdNewReq(updateType, telView.getText().toString(), codeEdit.getText().toString(), newPwdEdit.getText().toString(), confirmPwdEdit.getText().toString());
        HttpClient.post(updatePwdNewReq, new DataCallback<Void>() {
            @Override
            public void onDataSuccess(Void o) {
                ToastHelper.show(getString(R.string.reset_pwd_success));
                // The whole activity stack is finished before the login page starts, so no earlier
                // page remains to go back to after the reset.
                com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
                // This LoginActivity comes from the com.lanrafen.account package, not the one in
                // this app's login package.
                LoginActivity.start(OtherModifyPwdActivity.this);
            }

            @Override
            public void onDataError(String errorMessage) {
                ToastHelper.show(errorMessage);
            }
        });
    }

}
