/*
 * Shows the new account's uid and asks the user to save the account, then lets them log in
 * straight away. `start` passes `uid`, `loginname` and `pwd` as extras under keys that `onCreate`
 * and `login` read back. `onCreate` creates the `LoginPresenter`, `login` uses it, and `onDestroy`
 * detaches it.
 */
package com.lanrafen.account.feature.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanrafen.account.AccountConfig;
import com.lanrafen.account.R;
import com.nortanex.androidutils.page.TioActivity;

import app.net.LoginContract;
import app.net.LoginPresenter;

/**
 * 注册成功页面
 * <p>
 * 显示用户 ID，并提示用户保存账号
 */
public class RegisterSuccessActivity extends TioActivity implements LoginContract.LoginView {

    private LoginPresenter presenter;

    public static void start(Context context, String uid, String loginName, String pwd) {
        Intent intent = new Intent(context, RegisterSuccessActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("loginname", loginName);
        intent.putExtra("pwd", pwd);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_success);
        ((TextView) findViewById(R.id.tv_uid)).setText(String.format(getString(R.string.you_app_is), AccountConfig.name));
        ((TextView) findViewById(R.id.tv_tip)).setText(String.format(getString(R.string.please_save_your_account), AccountConfig.name));
        uid = getIntent().getStringExtra("uid");
        loginName = getIntent().getStringExtra("loginname");
        // If the login name is missing or empty it falls back to the uid, so login still gets a
        // name whenever a uid was passed.
        if (TextUtils.isEmpty(loginName))
            loginName = uid;
        ((TextView) findViewById(R.id.tv_my_uid)).setText(uid);
        presenter = new LoginPresenter(RegisterSuccessActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaches this view from the presenter when the screen is destroyed; `presenter` is
        // always set in `onCreate`.
        presenter.detachView();
    }

    private String uid;
    private String loginName;

    public void login(View view) {
        // When ClickUtils reports that clicks on this view are not allowed right now, the tap is
        // ignored and no login request is sent.
        if (!com.nortanex.androidutils.util.ClickUtils.isViewClickAllowed(view))
            return;
        // The password is read from the launch intent at tap time rather than kept in a field.
        String pwd = getIntent().getStringExtra("pwd");
        presenter.loginWithAccount(loginName, uid, pwd, getActivity());
    }
}
