/*
 * First step of SMS login: reads the typed phone and asks LoginPresenter to send a code. When the
 * send succeeds, it tells the hosting SmsLoginActivity to switch to the code page with that phone.
 */
package com.lanrafen.account.feature.login_sms;

import android.view.View;

import androidx.databinding.ObservableField;

import com.lanrafen.account.R;
import com.lanrafen.account.databinding.AccountSmsLoginInputPhoneFragmentBinding;
import com.nortanex.androidutils.page.easy.EasyFragment;

import android.os.Bundle;

import app.net.LoginContract;
import app.net.LoginPresenter;

/**
 * 短信登录 - 输入手机号
 */
public class InputPhoneFragment extends EasyFragment<AccountSmsLoginInputPhoneFragmentBinding> implements LoginContract.LoginView {

    public final ObservableField<String> phoneNumber = new ObservableField<>("");

    private LoginPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.account_sms_login_input_phone_fragment;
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

    public void onOkClick(View view) {
        // The phone is read once before the request, so the code page gets the number the code was
        // sent to even if the field changes in the meantime.
        final String phone = phoneNumber.get();
        presenter.sendSmsCode(getActivity(), phone, isVerifyCode -> {
            // By the time the callback runs the activity may be gone or a different host, so the
            // switch happens only under SmsLoginActivity.
            if (getActivity() instanceof SmsLoginActivity) {
                ((SmsLoginActivity) getActivity()).showInputCode(phone);
            }
        });
    }

    public void onCloseClick(View view) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
