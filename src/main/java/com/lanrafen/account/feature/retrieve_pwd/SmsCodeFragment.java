/*
 * Code-entry step of the stepwise retrieve flow. It relies on RetrievePwdActivity as host for the
 * phone number and to move on to the password page.
 */
package com.lanrafen.account.feature.retrieve_pwd;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableField;

import com.lanrafen.account.R;
import com.lanrafen.account.databinding.AccountRetrievePwdSmsCodeFragmentBinding;
import com.nortanex.androidutils.page.easy.EasyFragment;

/**
 * 找回密码（分步）- 输入验证码
 */
public class SmsCodeFragment extends EasyFragment<AccountRetrievePwdSmsCodeFragmentBinding> {

    public final ObservableField<String> code = new ObservableField<>("");
    public final ObservableField<Boolean> resendEnabled = new ObservableField<>(true);

    @Override
    protected int getLayoutId() {
        return R.layout.account_retrieve_pwd_sms_code_fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.setSmsCodeFragment(this);
    }

    private RetrievePwdActivity host() {
        return (RetrievePwdActivity) getActivity();
    }

    public void onOkClick(View view) {
        // The code is passed on unchecked; an empty one is caught later by
        // ResetPwdHelper.resetPwd.
        host().showResetPwdPage(code.get());
    }

    public void onResendClick(View view) {
        // tvResend serves as both the get-code view and the seconds view, so during the countdown
        // it stays visible and shows the seconds text.
        ResetPwdHelper.sendCode(getActivity(), host().getPhone(), binding.tvResend, binding.tvResend);
    }
}
