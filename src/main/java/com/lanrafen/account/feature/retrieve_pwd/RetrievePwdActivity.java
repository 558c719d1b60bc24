/*
 * Hosts the retrieve-password flow as three fragments in one container: the combined input page,
 * plus a stepwise pair of code page then new-password page. showSmsCodePage and showResetPwdPage
 * move forward and record phone and code, which ResetPwdFragment reads back through the getters.
 * Phone and code are saved across recreation and decide which page is shown again.
 */
package com.lanrafen.account.feature.retrieve_pwd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanrafen.account.R;
import com.lanrafen.account.databinding.AccountRetrievePwdActivityBinding;
import com.nortanex.androidutils.page.BaseFragment;
import com.nortanex.androidutils.page.easy.EasyActivity;

/**
 * 找回密码页面：手机号 + 验证码 + 新密码；也可分步：验证码页 -> 重置密码页
 */
public class RetrievePwdActivity extends EasyActivity<AccountRetrievePwdActivityBinding> {

    private InputPhoneFragment inputPhoneFragment;
    private SmsCodeFragment smsCodeFragment;
    private ResetPwdFragment resetPwdFragment;
    private static final String KEY_PHONE = "phone";
    private static final String KEY_CODE = "code";

    private String phone;
    private String code;

    public static void start(Context context) {
        Intent intent = new Intent(context, RetrievePwdActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_retrieve_pwd_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null keeps the framework from restoring old fragments, so the three created
        // below are the only ones. The real saved state is read further down.
        super.onCreate(null);
        binding.setActivity(this);
        inputPhoneFragment = new InputPhoneFragment();
        smsCodeFragment = new SmsCodeFragment();
        resetPwdFragment = new ResetPwdFragment();
        // All three are added once and toggled with hide and show rather than replaced, so each
        // keeps the text entered in it.
        addFragment(inputPhoneFragment);
        addFragment(smsCodeFragment);
        addFragment(resetPwdFragment);
        hideFragment(smsCodeFragment);
        hideFragment(resetPwdFragment);
        if (savedInstanceState != null) {
            String savedPhone = savedInstanceState.getString(KEY_PHONE);
            String savedCode = savedInstanceState.getString(KEY_CODE);
            // A saved code means the last page was reached, so phone is restored directly and the
            // reset page is shown. A saved phone alone means the code page.
            if (savedCode != null) {
                phone = savedPhone;
                hideFragment(inputPhoneFragment);
                showResetPwdPage(savedCode);
            } else if (savedPhone != null) {
                showSmsCodePage(savedPhone);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Either value may be null; with both null, the input page is shown again after
        // recreation.
        outState.putString(KEY_PHONE, phone);
        outState.putString(KEY_CODE, code);
        super.onSaveInstanceState(outState);
    }

    @Override
    public <T extends BaseFragment> T addFragment(T fragment) {
        // The container id must be set before the base class adds the fragment.
        fragment.setContainerId(binding.flContainer.getId());
        return super.addFragment(fragment);
    }

    /**
     * 分步：输入验证码
     */
    public void showSmsCodePage(String phone) {
        this.phone = phone;
        hideFragment(inputPhoneFragment);
        showFragment(smsCodeFragment);
    }

    /**
     * 分步：输入新密码
     */
    public void showResetPwdPage(String code) {
        this.code = code;
        hideFragment(smsCodeFragment);
        showFragment(resetPwdFragment);
    }

    public String getPhone() {
        return phone;
    }

    public String getCode() {
        return code;
    }
}
