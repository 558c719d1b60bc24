/*
 * Phone-binding form with phone, code and an enabled flag bound to the layout. LoginPresenter
 * sends the SMS code, and the bind itself is delegated to BindPhoneFragment.bind with this
 * fragment as the caller. The presenter lives from onActivityCreated to onDestroyView.
 */
package com.lanrafen.account.feature.t_bind_phone;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableField;

import com.lanrafen.account.R;
import com.lanrafen.account.databinding.AccountTBindPhoneFragmentBinding;
import com.nortanex.androidutils.page.easy.EasyFragment;

import com.lanrafen.account.feature.bind_phone.BindPhoneFragment;

import app.net.LoginContract;
import app.net.LoginPresenter;

/**
 * 第三方登录后绑定手机号 - 手机号、验证码
 */
public class TBindPhoneFragment extends EasyFragment<AccountTBindPhoneFragmentBinding> implements LoginContract.LoginView {

    public final ObservableField<String> phone = new ObservableField<>("");
    public final ObservableField<String> code = new ObservableField<>("");
    public final ObservableField<Boolean> enabled = new ObservableField<>(true);

    private LoginPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.account_t_bind_phone_fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new LoginPresenter(this);
        binding.setFragment(this);
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    public void onSendCodeClick(View view) {
        // The callback sets enabled back to true whatever value it receives; enabled also starts
        // out true.
        presenter.sendSmsCode(getActivity(), phone.get(), isVerifyCode -> enabled.set(true));
    }

    /**
     * 第三方登录的帐号绑定手机号（无需密码）
     */
    public void onBindClick(View view) {
        // Phone and code are passed on from this page without any checks.
        BindPhoneFragment.bind(this, phone.get(), code.get(), null);
    }
}
