/*
 * Password login page whose account and password fields are observables bound to the layout
 * through binding.setActivity. The onClick_ methods either pass those fields to
 * LoginPresenter.login or open the SMS-login, register, password-recovery, privacy or agreement
 * pages. The presenter is created before the binding gets this activity and is detached before
 * super.onDestroy.
 */
package com.lanrafen.account.feature.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableField;

import com.lanrafen.account.ConfigStore;
import com.lanrafen.account.R;
import com.lanrafen.account.databinding.AccountLoginActivityBinding;
import com.lanrafen.account.feature.login_sms.SmsLoginActivity;
import com.lanrafen.account.feature.register.RegisterActivity;
import com.lanrafen.account.feature.register.question.FindPwdByQuestionActivity;
import com.lanrafen.account.feature.retrieve_pwd.RetrievePwdActivity;
import com.lanrafen.account.widget.ProtocolView;
import com.nortanex.androidutils.page.easy.EasyActivity;

import app.net.LoginContract;
import app.net.LoginPresenter;

/**
 * 帐号密码登录页面
 */
public class LoginActivity extends EasyActivity<AccountLoginActivityBinding> implements LoginContract.LoginView {

    public final ObservableField<String> account = new ObservableField<>("");
    public final ObservableField<String> password = new ObservableField<>("");

    private LoginPresenter presenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_login_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new LoginPresenter(this);
        // The binding gets this activity only after the presenter exists, so a click arriving
        // through the binding always finds the presenter set.
        binding.setActivity(this);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    public void onClick_ok(View view) {
        // The field values are read at click time and may still be empty; any checks are left to
        // LoginPresenter.login.
        presenter.login(account.get(), password.get(), this);
    }

    public void onClick_codeLogin(View view) {
        SmsLoginActivity.start(this);
    }

    /**
     * 忘记密码：开启密保（app.mibao）时按密保问题找回，否则按手机验证码重置
     */
    public void onClick_forgetPwd(View view) {
        if (ConfigStore.getInstance().isMibaoEnabled()) {
            startActivity(new Intent(this, FindPwdByQuestionActivity.class));
        } else {
            RetrievePwdActivity.start(this);
        }
    }

    /**
     * 右上角：去注册
     */
    public void onClick_topRight(View view) {
        RegisterActivity.start(this);
    }

    public void onClick_policy(View view) {
        ProtocolView.openPrivacy(this);
    }

    public void onClick_agreement(View view) {
        ProtocolView.openAgreement(this);
    }
}
