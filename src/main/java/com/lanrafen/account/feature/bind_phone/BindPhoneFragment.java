/*
 * Collects phone, SMS code and password through observable fields bound to the layout, and sends
 * the code through LoginPresenter. onOkClick checks the password and then calls the static bind.
 * bind checks phone and code, posts a UserBindReq tagged with the page, and on success stores the
 * phone on CurrentUser and closes the host activity.
 */
package com.lanrafen.account.feature.bind_phone;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;

import com.lanrafen.account.R;
import com.lanrafen.account.databinding.AccountBindPhoneFragmentBinding;
import com.nortanex.androidutils.page.easy.EasyFragment;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.request.UserBindReq;

import app.net.CurrentUser;
import app.net.DataCallback;
import app.net.LoginContract;
import app.net.LoginPresenter;

/**
 * 绑定手机号 - 手机号、验证码、密码
 */
public class BindPhoneFragment extends EasyFragment<AccountBindPhoneFragmentBinding> implements LoginContract.LoginView {

    public final ObservableField<String> phone = new ObservableField<>("");
    public final ObservableField<String> code = new ObservableField<>("");
    public final ObservableField<String> password = new ObservableField<>("");
    /**
     * Starts false and becomes true once sendSmsCode reports back; nothing here sets it back to
     * false.
     */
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

    /**
     * 以短信验证码和登录密码绑定手机号；成功后记入当前用户并关闭页面
     */
    public void onOkClick(View view) {
        // The password is checked here, not in bind, so other callers of bind may pass an empty
        // password.
        if (TextUtils.isEmpty(password.get())) {
            ToastHelper.show(getString(R.string.mimanotempty));
            return;
        }
        bind(this, phone.get(), code.get(), password.get());
    }

    /**
     * 绑定手机号（密码可空）：手机号、验证码不能为空
     */
    public static void bind(EasyFragment<?> page, String phone, String code, String password) {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            // Phone is checked before code: with both empty the phone message is shown, and with
            // only the code empty the code hint is shown.
            ToastHelper.show(page.getString(TextUtils.isEmpty(phone) ? R.string.shoujihaonotempty : R.string.hint_input_code));
            return;
        }
        new UserBindReq("2", phone, code, password).setCancelTag(page).post(new DataCallback<Void>() {
            @Override
            public void onDataSuccess(Void data) {
                CurrentUser.setPhone(phone);
                ToastHelper.show(R.string.acct_bind_success);
                // The page may have been detached by the time the response arrives, so the
                // activity is finished only if it still exists.
                if (page.getActivity() != null) page.getActivity().finish();
            }

            @Override
            public void onDataError(String msg) {
                ToastHelper.show(msg);
            }
        });
    }
}
