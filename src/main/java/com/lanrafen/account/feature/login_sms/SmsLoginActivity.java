/*
 * Two-step SMS login host. onCreate adds the phone and code fragments to the same container and
 * hides the code fragment at once. The phone fragment calls showInputCode after a code is sent,
 * which passes on the phone and swaps which fragment is visible.
 */
package com.lanrafen.account.feature.login_sms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanrafen.account.R;
import com.lanrafen.account.databinding.AccountSmsLoginActivityBinding;
import com.nortanex.androidutils.page.BaseFragment;
import com.nortanex.androidutils.page.easy.EasyActivity;

/**
 * 短信验证码登录页面：先输入手机号，再输入验证码
 */
public class SmsLoginActivity extends EasyActivity<AccountSmsLoginActivityBinding> {

    private InputPhoneFragment inputPhoneFragment;
    private InputCodeFragment inputCodeFragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, SmsLoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_sms_login_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.setActivity(this);
        inputPhoneFragment = new InputPhoneFragment();
        inputCodeFragment = new InputCodeFragment();
        addFragment(inputPhoneFragment);
        addFragment(inputCodeFragment);
        // Both fragments are added up front so the code fragment already exists when showInputCode
        // calls it; hiding it leaves only the phone step on screen.
        hideFragment(inputCodeFragment);
    }

    @Override
    public <T extends BaseFragment> T addFragment(T fragment) {
        // Points every added fragment at flContainer before the base class adds it.
        fragment.setContainerId(binding.flContainer.getId());
        return super.addFragment(fragment);
    }

    /**
     * 验证码已发出，切到输入验证码页面
     */
    public void showInputCode(String phone) {
        inputCodeFragment.setPhone(phone);
        hideFragment(inputPhoneFragment);
        showFragment(inputCodeFragment);
    }
}
