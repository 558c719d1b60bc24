/*
 * Password-change page backed by ResetPwdHelper. The get-code text sends an SMS code for the typed
 * phone, with the countdown text passed along. Any other click submits the phone, the code and
 * both new passwords for the reset.
 */
package com.lanrafen.account.feature.modify_pwd;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableField;

import com.lanrafen.account.R;
import com.lanrafen.account.databinding.AccountModifyPwdInputPhoneFragmentBinding;
import com.lanrafen.account.feature.retrieve_pwd.ResetPwdHelper;
import com.nortanex.androidutils.page.easy.EasyFragment;

/**
 * 修改密码 - 手机号、验证码、新密码
 */
public class InputPhoneFragment extends EasyFragment<AccountModifyPwdInputPhoneFragmentBinding> implements View.OnClickListener {

    public final ObservableField<String> mEtPhone = new ObservableField<>("");

    @Override
    protected int getLayoutId() {
        return R.layout.account_modify_pwd_input_phone_fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.setFragment(this);
        // The countdown text starts hidden and is handed to ResetPwdHelper.sendCode together with
        // the get-code text.
        binding.tvSeconds.setVisibility(View.GONE);
        binding.tvGetCode.setOnClickListener(this);
    }

    /**
     * 获取验证码 / 提交
     */
    @Override
    public void onClick(View view) {
        if (view == binding.tvGetCode) {
            ResetPwdHelper.sendCode(getActivity(), mEtPhone.get(), binding.tvGetCode, binding.tvSeconds);
            return;
        }
        // Any click other than tvGetCode reaches this call. Only the code is trimmed; both
        // password fields are passed exactly as typed, spaces included.
        ResetPwdHelper.resetPwd(getActivity(), mEtPhone.get(),
                binding.etSms.getText().toString().trim(),
                binding.etPwd1.getText().toString(),
                binding.etPwd2.getText().toString());
    }
}
