/*
 * Second step of SMS login. It keeps the phone the code was sent to and shows it in the title. It
 * copies the code widget's input into the code field and logs in through LoginPresenter with that
 * phone and code. The phone can arrive before or after the view exists, so both setPhone and
 * onActivityCreated write the title.
 */
package com.lanrafen.account.feature.login_sms;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableField;

import com.lanrafen.account.R;
import com.lanrafen.account.databinding.AccountSmsLoginInputCodeFragmentBinding;
import com.nortanex.androidutils.page.easy.EasyFragment;

import app.net.LoginContract;
import app.net.LoginPresenter;

/**
 * 短信登录 - 输入验证码
 */
public class InputCodeFragment extends EasyFragment<AccountSmsLoginInputCodeFragmentBinding> implements LoginContract.LoginView {

    public final ObservableField<String> code = new ObservableField<>("");

    private LoginPresenter presenter;
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.account_sms_login_input_code_fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new LoginPresenter(this);
        binding.setFragment(this);
        // Every change is copied, complete or not, so code holds whatever has been typed so far
        // when confirm is tapped.
        binding.vPhoneCode.setOnInputListener((input, complete) -> code.set(input));
        // With no phone yet the title is cleared instead of formatting null into the message.
        binding.tvTitle.setText(phone == null ? "" : getString(R.string.acct_code_sent_to, phone));
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    public void setPhone(String phone) {
        this.phone = phone;
        // binding is null until the view exists; in that case onActivityCreated writes the title
        // from the stored phone later.
        if (binding != null) {
            binding.tvTitle.setText(getString(R.string.acct_code_sent_to, phone));
        }
    }

    /**
     * 以手机号 + 短信验证码登录
     */
    public void onConfirmClick(View view) {
        presenter.loginWithSmsCode(phone, code.get(), getActivity());
    }
}
