/*
 * Registration screen that reads phone, account, nickname, password and an optional invite code,
 * then posts them to the server. buildRegisterRequest checks the fields in a fixed order. It shows
 * a toast for the first problem and returns null, which stops submitRegister before any network
 * call. During the post a progress dialog is shown, and onFinish dismisses it. A success opens a
 * confirm dialog, and confirming it opens the login screen and closes this one. The agreement
 * links open in-app browser pages, and tapping outside the inputs hides the keyboard.
 */
package com.jalnetra.michat.feature.account.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.AppUtils;
import com.jalnetra.michat.R;
import com.jalnetra.michat.databinding.TioRegisterActivityBinding;
import com.jalnetra.michat.feature.account.login.LoginActivity;
import com.nortanex.androidutils.feature.TioBrowserActivity;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.HttpClient;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.request.AppUserAgreementReq;
import com.nortanex.httpclient.model.request.AppUserPolicyReq;
import com.nortanex.httpclient.model.request.PhoneRegisterReq;
import com.nortanex.httpclient.model.response.PhoneRegisterResp;

import app.net.AppConfig;
import app.net.ConfirmDialog;
import app.net.GroupInfoCallback;
import app.net.UploadProgress;

@Deprecated
public class RegisterActivity extends TioActivity {
    /**
     * SINGLE_TOP with CLEAR_TOP reuses an instance already in the task and clears the activities
     * above it, so repeated starts don't stack copies of this screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    // region 布局代码
    private TioRegisterActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before bindListeners runs, because every listener and every
        // validation step reads views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.tio_register_activity);
        initStatusBar();
        setDarkNotificationBar(false);
        // Pushes the content below the system status bar by giving the statusBar view a top margin
        // of the status bar height.
        addMarginTopEqualStatusBarHeight(binding.statusBar);

        bindListeners();
    }

    private void bindListeners() {
        binding.btnRegister.setOnClickListener(v -> onSubmitClick(v));
        binding.tvLogin.setOnClickListener(v -> openLogin(v));
        binding.tvUserAgreement.setOnClickListener(v -> openUserAgreement(v));
        binding.tvPrivacyPolicy.setOnClickListener(v -> openPrivacyPolicy(v));
        binding.llAgreement.setOnClickListener(v -> toggleAgreement(v));
    }

    /**
     * The clicked view's context is passed down to showRegisterSuccess, which shows the success
     * dialog on it.
     */
    private void onSubmitClick(View v) {
        submitRegister(v.getContext());
    }

    private void openLogin(View v) {
        // 打开登陆
        LoginActivity.start(this);
        // Finishing keeps the registration screen from staying under the login screen.
        finish();
    }

    private void openUserAgreement(View v) {
        AppUserAgreementReq urlReq = new AppUserAgreementReq(AppUtils.getAppVersionName());
        // The URL is the request's base URL plus fixed query parameters: an Android flag, language
        // fixed to "cn", and the request's version. A version of "2.1.0" gives
        // "<url>?p_is_android=1&_lau=cn&version=2.1.0".
        TioBrowserActivity.start(
                this,
                urlReq.getUrl() + "?p_is_android=1" + "&_lau=" + "cn" + "&version=" + urlReq.version,
                "服务协议"
        );
    }

    private void openPrivacyPolicy(View v) {
        AppUserPolicyReq urlReq = new AppUserPolicyReq(AppUtils.getAppVersionName());
        TioBrowserActivity.start(
                this,
                urlReq.getUrl() + "?p_is_android=1" + "&_lau=" + "cn" + "&version=" + urlReq.version,
                "隐私政策"
        );
    }

    /**
     * Lets a tap anywhere on the agreement row flip the checkbox, not only a tap on the box
     * itself.
     */
    private void toggleAgreement(View v) {
        boolean check = binding.checkBox.isChecked();
        binding.checkBox.setChecked(!check);
    }

    // endregion


    // ================================================ 注册 =======================================

    private void submitRegister(final Context context) {
        // A null request means validation failed and a toast has already been shown, so nothing is
        // sent.
        final PhoneRegisterReq request = buildRegisterRequest();
        if (request == null) {
            return;
        }

        // 1.注册：HTTP请求
        UploadProgress.show(this, getString(R.string.registering));
        // Server-side rejection is handled in onSuccess through isOk. onError only covers a failed
        // HTTP request.
        HttpClient.post(this, request, new GroupInfoCallback<BaseResp<PhoneRegisterResp>>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseResp<PhoneRegisterResp>> response) {
                BaseResp<PhoneRegisterResp> respBody = response.body();
                // On success a null message falls back to the register_success string. On failure
                // the server message is shown as it came.
                String message = respBody.getMsg();
                if (respBody.isOk()) {
                    //注册成功
                    showRegisterSuccess(context, request, message == null ? getString(R.string.register_success) : message);
                } else {
                    //服务器返回：注册失败
                    ToastHelper.show(RegisterActivity.this, message);
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<BaseResp<PhoneRegisterResp>> response) {
                // Shows the generic register_fail text, not any message from the response.
                super.onError(response);
                //HTTP请求：注册失败
                ToastHelper.show(getString(R.string.register_fail));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                UploadProgress.dismiss();
            }
        });
    }

    private void showRegisterSuccess(final Context context, final PhoneRegisterReq request,
                                     String message) {
        // The dialog's confirm handler is the only route from a successful registration to the
        // login screen.
        new ConfirmDialog(message, (view, dialog) ->
                onSuccessConfirm(context, view, dialog)).show(context);
    }

    private void onSuccessConfirm(Context context, View view, ConfirmDialog dialog) {
        // 注册成功，返回登录页
        LoginActivity.start(context);
        // The activity is finished before the dialog is dismissed, and the dialog is still
        // dismissed explicitly.
        finish();
        dialog.dismiss();
    }

    // ================================================ 注册请求逻辑 ==============================

    private PhoneRegisterReq buildRegisterRequest() {
        // 手机号
        String phoneNumber = binding.etPhone.getSubmitText();
        // Only null is rejected. Whether blank input passes depends on what getSubmitText returns
        // for it.
        if (phoneNumber == null) {
            ToastHelper.show(getString(R.string.account_null_tip));
            return null;
        }

        // 注册账号
        String account = binding.etAccount.getSubmitText();
        // The trimmed account must start with a letter, followed by 3 to 19 letters, digits or
        // underscores, for 4 to 20 characters in all. "a_12" passes, while "abc" (too short) and
        // "1abc" (leading digit) fail.
        if (account == null) {
            ToastHelper.show(getString(R.string.register_account_label));
            return null;
        } else if (!account.trim().matches("^[A-Za-z][A-Za-z0-9_]{3,19}$")) {
            ToastHelper.show(getString(R.string.register_account_format_tip));
            return null;
        }

        // 昵称
        String nickname = binding.etNick.getSubmitText();
        if (nickname == null) {
            ToastHelper.show(getString(R.string.nick_null_tip));
            return null;
        }

        // 密码
        String password = binding.etPwd.getSubmitText();
        if (password == null) {
            ToastHelper.show(getString(R.string.pwd_null_tip));
            return null;
        }

        // 邀请码
        String inviteCode = binding.etInviteCode.getSubmitText();
        // The invite code is required only when the config value "inviteEnable" is exactly "1".
        // Otherwise a missing code is allowed and sent as "".
        if ("1".equals(AppConfig.ConfigValues.getValue("inviteEnable"))) {
            if (inviteCode == null) {
                ToastHelper.show(getString(R.string.invite_code_null_tip));
                return null;
            }
        }

        //用户协议
        boolean isCheckBox = binding.checkBox.isChecked();
        // The agreement check comes last, so field errors are reported before the
        // unchecked-agreement tip.
        if (!isCheckBox) {
            ToastHelper.show("请同意服务协议和隐私政策");
            return null;
        }

        // Only the account and invite code are trimmed; phone, nickname and password go as
        // getSubmitText returned them. The "" arguments are always sent empty, and a missing
        // invite code becomes "".
        PhoneRegisterReq request = new PhoneRegisterReq(
                phoneNumber,
                "",
                nickname,
                "",
                password,
                "",
                "",
                inviteCode == null ? "" : inviteCode.trim()
        ).setLoginname(account.trim());
        return request;
    }

    //点击其他地方，隐藏软键盘
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // onTouchEvent only receives touches that no child view consumed, so a press on blank
        // space hides the keyboard of whichever view has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Both the focused view and its window token can be missing. Either one skips the hide
            // call.
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // The event is still handed to the default handling.
        return super.onTouchEvent(event);
    }
}
