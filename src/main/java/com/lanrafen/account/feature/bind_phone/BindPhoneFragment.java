package com.lanrafen.account.feature.bind_phone;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableField;

import com.lanrafen.account.R;
import com.lanrafen.account.databinding.AccountBindPhoneFragmentBinding;
import com.nortanex.androidutils.page.easy.EasyFragment;

import app.net.LoginContract;
import app.net.LoginPresenter;

/**
 * 绑定手机号 - 手机号、验证码、密码
 */
public class BindPhoneFragment extends EasyFragment<AccountBindPhoneFragmentBinding> implements LoginContract.LoginView {

    public final ObservableField<String> phone = new ObservableField<>("");
    public final ObservableField<String> code = new ObservableField<>("");
    public final ObservableField<String> password = new ObservableField<>("");
    public final ObservableField<Boolean> sendEnabled = new ObservableField<>(false);

    private LoginPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.account_bind_phone_fragment;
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

    public void onCodeClick(View view) {
        presenter.sendSmsCode(getActivity(), phone.get(), isVerifyCode -> sendEnabled.set(true));
    }

    public void onOkClick(View view) {
        // 代码中没有绑定手机号的请求，页面只负责收集输入
    }
}
