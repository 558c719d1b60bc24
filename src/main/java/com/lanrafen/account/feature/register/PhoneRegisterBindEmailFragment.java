/*
 * Register-with-email page that keeps phone, SMS code, password and email in observable fields
 * bound to the layout and hands them to RegisterPresenter. After a successful registration it logs
 * straight in through LoginPresenter with the account and password it gets back. Both presenters
 * are created in onActivityCreated and detached in onDestroyView, so the click handlers only work
 * between those two calls.
 */
package com.lanrafen.account.feature.register;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableField;

import com.lanrafen.account.R;
import com.lanrafen.account.databinding.AccountPhoneRegisterBindEmailFragmentBinding;
import com.nortanex.androidutils.page.easy.EasyFragment;
import com.nortanex.androidutils.widget.ToastHelper;

import app.net.LoginContract;
import app.net.LoginPresenter;
import app.net.RegisterContract;
import app.net.RegisterPresenter;

/**
 * 注册并绑定邮箱 - 手机号、短信验证码、密码、邮箱
 */
public class PhoneRegisterBindEmailFragment extends EasyFragment<AccountPhoneRegisterBindEmailFragmentBinding>
        implements RegisterContract.RegisterView, LoginContract.LoginView {

    public final ObservableField<String> phoneText = new ObservableField<>("");
    public final ObservableField<String> codeText = new ObservableField<>("");
    public final ObservableField<String> pwd1Text = new ObservableField<>("");
    /**
     * 邮箱
     */
    public final ObservableField<String> pwd2Text = new ObservableField<>("");
    /**
     * Set true by showLoading and false by hideLoading, so the layout can bind to whether a
     * request is running.
     */
    public final ObservableField<Boolean> busy = new ObservableField<>(false);

    private RegisterPresenter presenter;
    private LoginPresenter loginPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.account_phone_register_bind_email_fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new RegisterPresenter(this);
        loginPresenter = new LoginPresenter(this);
        binding.setFragment(this);
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        loginPresenter.detachView();
        super.onDestroyView();
    }

    /**
     * 注册并绑定邮箱
     */
    public void onConfirmClick(View view) {
        // The field values are sent as they are; nothing is checked on this page first.
        presenter.registerBindEmail(phoneText.get(), pwd2Text.get(), pwd1Text.get(), codeText.get());
    }

    /**
     * 获取短信验证码
     */
    public void onSubmitClick(View view) {
        presenter.sendSmsCode(getActivity(), phoneText.get());
    }

    /**
     * 跳过绑定邮箱，只用手机号注册
     */
    public void onSkipClick(View view) {
        // The phone number fills both of the first two arguments, and empty strings fill the last
        // three. In PhoneRegisterFragment those three slots carry the nickname, the security
        // question data and the invite code.
        presenter.register(phoneText.get(), phoneText.get(), codeText.get(), pwd1Text.get(), "", "", "");
    }

    public void onHintClick(View view) {
        ToastHelper.show(getString(R.string.acct_bind_email_hint));
    }

    public void onTitleClick(View view) {
        ((RegisterActivity) getActivity()).showRegisterPage();
    }

    @Override
    public void onRegisterSuccess(String account, String countryCode, String password) {
        ToastHelper.show(getString(R.string.register_success));
        // A successful registration chains into login with the returned credentials, using the
        // host activity as context.
        loginPresenter.login(account, password, getActivity());
    }

    @Override
    public void onCountdownTick(int second) {
    }

    @Override
    public void showLoading() {
        busy.set(true);
    }

    @Override
    public void hideLoading() {
        busy.set(false);
    }

    @Override
    public void onRegisterFinished() {
    }
}
