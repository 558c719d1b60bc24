/*
 * Registration page with two modes chosen by phoneMode. Phone mode sends the phone number, SMS
 * code and password through RegisterPresenter.register, while account mode sends a login name
 * through registerAccount. The security-question screen is opened for a result, and its JSON is
 * kept in codeWord for either call. A phone registration logs in at once via LoginPresenter; an
 * account registration instead opens RegisterSuccessActivity and closes this page.
 */
package com.lanrafen.account.feature.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;

import com.lanrafen.account.AccountConfig;
import com.lanrafen.account.R;
import com.lanrafen.account.databinding.AccountPhoneRegisterFragmentBinding;
import com.lanrafen.account.feature.login.LoginActivity;
import com.lanrafen.account.feature.register.question.SecurityQuestionActivity;
import com.nortanex.androidutils.page.easy.EasyFragment;
import com.nortanex.androidutils.widget.ToastHelper;

import app.net.LoginContract;
import app.net.LoginPresenter;
import app.net.RegisterContract;
import app.net.RegisterPresenter;

/**
 * 注册 - 手机号模式（手机号 + 短信验证码）或帐号模式（帐号），填写昵称、密码、密保问题、邀请码
 */
public class PhoneRegisterFragment extends EasyFragment<AccountPhoneRegisterFragmentBinding>
        implements RegisterContract.RegisterView, LoginContract.LoginView {

    /**
     * Request code that ties the SecurityQuestionActivity result back to onActivityResult.
     */
    public static final int REQUEST_SECURITY_QUESTION = 101;

    public final ObservableField<String> phone = new ObservableField<>("");
    public final ObservableField<String> code = new ObservableField<>("");
    public final ObservableField<String> account = new ObservableField<>("");
    public final ObservableField<String> nick = new ObservableField<>("");
    public final ObservableField<String> pwd = new ObservableField<>("");
    /**
     * The page starts in phone mode only when AccountConfig enables phone registration. Otherwise
     * it stays in account mode, because onModeSwitchClick refuses to toggle.
     */
    public final ObservableField<Boolean> phoneMode = new ObservableField<>(AccountConfig.phoneRegisterEnabled);
    /**
     * True from the first countdown tick until onSmsCountdownReset, for the layout to bind to.
     */
    public final ObservableField<Boolean> countingDown = new ObservableField<>(false);

    private RegisterPresenter presenter;
    private LoginPresenter loginPresenter;
    /**
     * 密保问题（SecurityQuestionActivity 返回的 JSON）
     */
    private String codeWord = "";

    @Override
    protected int getLayoutId() {
        return R.layout.account_phone_register_fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new RegisterPresenter(this);
        loginPresenter = new LoginPresenter(this);
        binding.setPhoneRegisterFragment(this);
        // A tap opens SecurityQuestionActivity; its answers arrive later in onActivityResult.
        findViewById(R.id.rl_security_question).setOnClickListener(v ->
                startActivityForResult(new Intent(getActivity(), SecurityQuestionActivity.class), REQUEST_SECURITY_QUESTION));
        findViewById(R.id.btn_close).setOnClickListener(v -> getActivity().finish());
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        loginPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for this request code, with data, replaces codeWord. A cancelled
        // question screen keeps the earlier answers, or the empty default.
        if (requestCode == REQUEST_SECURITY_QUESTION && resultCode == Activity.RESULT_OK && data != null) {
            codeWord = data.getStringExtra("QUESTION_DATA");
        }
    }

    public void onGetCodeClick(View view) {
        presenter.sendSmsCode(getActivity(), phone.get());
    }

    public void onRegisterClick(View view) {
        // Boolean.TRUE.equals treats a null mode as account mode.
        boolean isPhone = Boolean.TRUE.equals(phoneMode.get());
        String loginName = isPhone ? phone.get() : account.get();
        if (TextUtils.isEmpty(loginName)) {
            ToastHelper.show(getString(isPhone ? R.string.shoujihaonotempty : R.string.zhanghaonotempty));
            return;
        }
        // Only account-mode names go through AccountConfig.validate; a non-null return is the
        // message to show and stops registration. Phone numbers are only checked for emptiness.
        if (!isPhone) {
            String tip = AccountConfig.validate(loginName, true);
            if (tip != null) {
                ToastHelper.show(tip);
                return;
            }
        }
        if (TextUtils.isEmpty(pwd.get())) {
            ToastHelper.show(getString(R.string.mimanotempty));
            return;
        }
        // The invite code is read straight from the view rather than from a bound field, and
        // trimmed; it may be empty.
        String invite = ((android.widget.TextView) findViewById(R.id.et_invite)).getText().toString().trim();
        if (isPhone) {
            // The SMS code is not checked here, and the phone number is passed as both of the
            // first two arguments.
            presenter.register(loginName, loginName, code.get(), pwd.get(), nick.get(), codeWord, invite);
        } else {
            // 帐号模式没有手机号和短信验证码
            presenter.registerAccount(loginName, pwd.get(), nick.get(), codeWord, invite);
        }
    }

    public void onModeSwitchClick(View view) {
        // With phone registration disabled, the switch does nothing, so the page stays in account
        // mode.
        if (!AccountConfig.phoneRegisterEnabled) return;
        phoneMode.set(!Boolean.TRUE.equals(phoneMode.get()));
    }

    public void onToLoginClick(View view) {
        LoginActivity.start(getActivity());
        getActivity().finish();
    }

    /**
     * 标题栏右侧：注册并绑定邮箱
     */
    public void onTitleActionClick(View view) {
        ((RegisterActivity) getActivity()).showBindEmailPage();
    }

    @Override
    public void onRegisterSuccess(String account, String countryCode, String password) {
        ToastHelper.show(getString(R.string.register_success));
        loginPresenter.login(account, password, getActivity());
    }

    /**
     * 帐号注册成功：打开注册成功页（显示 uid，从那里登录）
     */
    @Override
    public void onAccountRegistered(String uid, String loginName, String password) {
        ToastHelper.show(getString(R.string.register_success));
        RegisterSuccessActivity.start(getActivity(), uid, loginName, password);
        getActivity().finish();
    }

    @Override
    public void onCountdownTick(int second) {
        // This is called on every tick, so setting true again each time has no further effect.
        countingDown.set(true);
    }

    @Override
    public void onSmsCountdownReset() {
        countingDown.set(false);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onRegisterFinished() {
    }
}
