/*
 * Shows the account login screen. onCreate inflates the data-bound layout, adjusts the status bar,
 * creates a LoginPresenter tied to this view and then wires the controls through initView. Tapping
 * login hands the account and password fields to the presenter, while the register and
 * forgot-password buttons open those pages. initView runs again from onNewIntent, so a reused
 * instance refills the last cached account. onDestroy detaches the presenter before unbinding the
 * layout.
 */
package com.jalnetra.michat.feature.account.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.jalnetra.michat.R;
import com.jalnetra.michat.databinding.TioLoginActivityBinding;
import com.jalnetra.michat.feature.account.pwd.RetrievePwdActivity;
import com.jalnetra.michat.feature.account.register.RegisterActivity;
import com.nortanex.androidutils.page.TioActivity;

import app.net.LoginCache;
import app.net.LoginContract;
import app.net.LoginPresenter;

/**
 * 登录页面
 */
@Deprecated
public class LoginActivity extends TioActivity implements LoginContract.LoginView {

    /*************************************************
     * statics
     *************************************************/

    /**
     * 打开当前页面
     */
    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, LoginActivity.class);
        // CLEAR_TOP closes any activities stacked above an existing LoginActivity in the task,
        // rather than piling a new copy on top of them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // A context that is not an Activity, such as the application context, has no task of its
        // own, so startActivity from it needs NEW_TASK.
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        ctx.startActivity(intent);
    }

    /*************************************************
     * common
     *************************************************/

    private TioLoginActivityBinding binding;
    private LoginPresenter presenter;

    /*************************************************
     * life
     *************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.tio_login_activity);

        // 沉浸式布局
        setImmersiveStatusBar();
        // 黑字
        setStatusBarLightText(false);
        // margin top
        addMarginTopEqualStatusBarHeight(binding.topBar);

        // loginPresenter
        presenter = new LoginPresenter(this);

        // 视图初始化
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-running initView refreshes the account field from LoginCache when this instance
        // receives a new intent. Setting the click listeners again simply replaces the earlier
        // ones.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The presenter was handed this view in onCreate, so its link is dropped here before the
        // layout binding is released.
        presenter.detachView();
        binding.unbind();
    }

    /*************************************************
     * init
     *************************************************/

    private void initView() {
        // 填充余留账号
        String lastAccount = LoginCache.getLastAccount();
        // Only a non-null cached account overwrites the field; with none, the field keeps what it
        // already holds.
        if (lastAccount != null) {
            binding.accountInput.setText(lastAccount);
        }
        binding.loginBtn.setOnClickListener(this::onLoginClick);
        binding.registerBtn.setOnClickListener(this::onRegisterClick);
        binding.forgetPwdBtn.setOnClickListener(this::onForgetPwdClick);
    }

    /*************************************************
     * OnClick
     *************************************************/

    /**
     * 登录
     */
    private void onLoginClick(View view) {
        // 根据当前填写的账号和密码，执行login
        presenter.loginWithViews(binding.accountInput,
                binding.pwdInput,
                getActivity());
    }

    /**
     * 注册
     */
    private void onRegisterClick(View view) {
        // 打开注册页，并关闭当前页面
        RegisterActivity.start(this);
        // Login closes after registration opens, so backing out of registration does not return
        // here; the forgot-password path below keeps login open.
        finish();
    }

    /**
     * 忘记密码
     */
    private void onForgetPwdClick(View view) {
        // 打开找回密码页
        RetrievePwdActivity.start(this);
    }

}
