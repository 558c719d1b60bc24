/*
 * Single-page password reset form. The phone number is bound to phone, while the SMS code and both
 * password fields are read from the views, and everything is submitted through ResetPwdHelper.
 * Closing finishes whichever activity hosts it; both ModifyPwdActivity and RetrievePwdActivity add
 * it.
 */
package com.lanrafen.account.feature.retrieve_pwd;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableField;

import com.lanrafen.account.R;
import com.lanrafen.account.databinding.AccountRetrievePwdInputPhoneFragmentBinding;
import com.nortanex.androidutils.page.easy.EasyFragment;

/**
 * 找回密码 - 手机号、验证码、新密码
 */
public class InputPhoneFragment extends EasyFragment<AccountRetrievePwdInputPhoneFragmentBinding> {

    public final ObservableField<String> phone = new ObservableField<>("");

    @Override
    protected int getLayoutId() {
        return R.layout.account_retrieve_pwd_input_phone_fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.setFragment(this);
        // The seconds view starts hidden; sendCode shows it, and hides tvGetCode, only after a
        // code has been sent.
        binding.tvSeconds.setVisibility(View.GONE);
        binding.tvGetCode.setOnClickListener(v -> ResetPwdHelper.sendCode(getActivity(), phone.get(), binding.tvGetCode, binding.tvSeconds));
        binding.btnClose.setOnClickListener(v -> getActivity().finish());
    }

    public void onSubmitClick(View view) {
        // The code is trimmed but the passwords are passed untouched, so leading or trailing
        // spaces count as part of the password.
        ResetPwdHelper.resetPwd(getActivity(), phone.get(),
                binding.etSms.getText().toString().trim(),
                binding.etPwd1.getText().toString(),
                binding.etPwd2.getText().toString());
    }
}
