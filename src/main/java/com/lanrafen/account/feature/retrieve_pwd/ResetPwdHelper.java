/*
 * Static helpers for phone-based password reset, shared by several screens. sendCode runs a
 * VerifyDialog, then posts GetCodeReq, and on success starts a 60 second countdown that swaps the
 * get-code and seconds views. resetPwd validates the inputs locally before posting
 * UpdatePwdNewReq. No state is kept between calls; each call captures its context and views in its
 * own callbacks.
 */
package com.lanrafen.account.feature.retrieve_pwd;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.lanrafen.account.R;
import com.lanrafen.account.feature.login.LoginActivity;
import com.lanrafen.verification.widget.VerifyDialog;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.HttpClient;
import com.nortanex.httpclient.model.request.GetCodeReq;
import com.nortanex.httpclient.model.request.UpdatePwdNewReq;

import app.net.DataCallback;

/**
 * 通过手机验证码重置密码：图形验证 -> 发送验证码 -> 提交新密码（找回密码 / 修改密码共用）
 */
public class ResetPwdHelper {

    /**
     * 按手机号重置
     */
    public static final String TYPE_PHONE = "2";

    private static final long COUNTDOWN_MILLIS = 60000;

    /**
     * 先做图形验证，再给手机号发送验证码；发送成功后 getCodeView 隐藏，secondsView 倒计时 60 秒
     */
    public static void sendCode(Context context, String phone, TextView getCodeView, TextView secondsView) {
        // An empty or null phone number stops here, before any dialog is shown.
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.show(context.getString(R.string.shoujihaonotempty));
            return;
        }
        VerifyDialog verifyDialog = new VerifyDialog(context);
        // The request is posted only after the dialog reports a verify code, and that code is sent
        // along with the request.
        verifyDialog.setOnVerifyListener(verifyCode -> HttpClient.post(new GetCodeReq(verifyCode, TYPE_PHONE, phone), new DataCallback<String>() {
            @Override
            public void onDataSuccess(String data) {
                ToastHelper.show(context.getString(R.string.send_success));
                startCountdown(context, getCodeView, secondsView);
            }

            @Override
            public void onDataError(String msg) {
                ToastHelper.show(msg);
            }
        }));
        verifyDialog.show();
    }

    private static void startCountdown(Context context, TextView getCodeView, TextView secondsView) {
        getCodeView.setVisibility(View.GONE);
        secondsView.setVisibility(View.VISIBLE);
        // Ticks every second for COUNTDOWN_MILLIS. onTick shows the whole seconds left by integer
        // division, so 59,400 ms remaining displays 59.
        new CountDownTimer(COUNTDOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                secondsView.setText(context.getString(R.string.acct_seconds, (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the views swap back so a new code can be requested.
                secondsView.setVisibility(View.GONE);
                getCodeView.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    /**
     * 检查输入后提交；成功后关闭所有页面回到登录页
     */
    public static void resetPwd(Activity activity, String phone, String code, String pwd, String pwdConfirm) {
        // Checks run in the order phone, code, password, confirmation. The first failure shows its
        // toast and returns without posting anything.
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.show(activity.getString(R.string.shoujihaonotempty));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastHelper.show(activity.getString(R.string.hint_input_code));
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastHelper.show(activity.getString(R.string.tips_enter_password));
            return;
        }
        // A null confirmation never equals pwd, so it is reported as a mismatch.
        if (!pwd.equals(pwdConfirm)) {
            ToastHelper.show(activity.getString(R.string.tips_confirm_password_no));
            return;
        }
        HttpClient.post(new UpdatePwdNewReq(TYPE_PHONE, phone, code, pwd, pwdConfirm), new DataCallback<Void>() {
            @Override
            public void onDataSuccess(Void data) {
                ToastHelper.show(activity.getString(R.string.reset_pwd_success));
                // Every activity, the caller included, is finished before login opens, which is
                // why the application context is used to start it.
                ActivityUtils.finishAllActivities();
                LoginActivity.start(activity.getApplicationContext());
            }

            @Override
            public void onDataError(String msg) {
                ToastHelper.show(msg);
            }
        });
    }
}
