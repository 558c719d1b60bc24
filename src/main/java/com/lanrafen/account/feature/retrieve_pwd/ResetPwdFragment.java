/*
 * Last step of the stepwise retrieve flow. It collects the new password twice and submits it with
 * the phone number and code that RetrievePwdActivity stored in the earlier steps.
 */
package com.lanrafen.account.feature.retrieve_pwd;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableField;

import com.lanrafen.account.R;
import com.lanrafen.account.databinding.AccountRetrievePwdResetPwdFragmentBinding;
import com.nortanex.androidutils.page.easy.EasyFragment;

/**
 * 找回密码（分步）- 设置新密码
 */
public class ResetPwdFragment extends EasyFragment<AccountRetrievePwdResetPwdFragmentBinding> {

    public final ObservableField<String> password = new ObservableField<>("");
    public final ObservableField<String> passwordConfirm = new ObservableField<>("");

    @Override
    protected int getLayoutId() {
        return R.layout.account_retrieve_pwd_reset_pwd_fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.setResetPwdFragment(this);
    }

    public void submit(View view) {
        // The cast assumes RetrievePwdActivity is the host. Phone and code come from its
        // showSmsCodePage and showResetPwdPage calls, so either can be null if a step was skipped,
        // and resetPwd then reports it as empty input.
        RetrievePwdActivity host = (RetrievePwdActivity) getActivity();
        ResetPwdHelper.resetPwd(host, host.getPhone(), host.getCode(), password.get(), passwordConfirm.get());
    }
}
