/*
 * Hosts phone binding after a third-party login. start launches it, onCreate adds one
 * TBindPhoneFragment, and every added fragment is placed in flContainer.
 */
package com.lanrafen.account.feature.t_bind_phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanrafen.account.R;
import com.lanrafen.account.databinding.AccountTBindPhoneActivityBinding;
import com.nortanex.androidutils.page.BaseFragment;
import com.nortanex.androidutils.page.easy.EasyActivity;

/**
 * 第三方登录后绑定手机号页面
 */
public class TBindPhoneActivity extends EasyActivity<AccountTBindPhoneActivityBinding> {

    /**
     * A non-Activity context needs FLAG_ACTIVITY_NEW_TASK, because Android starts activities
     * without that flag only from an existing task.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TBindPhoneActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_t_bind_phone_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.setActivity(this);
        addFragment(new TBindPhoneFragment());
    }

    @Override
    public <T extends BaseFragment> T addFragment(T fragment) {
        fragment.setContainerId(binding.flContainer.getId());
        return super.addFragment(fragment);
    }
}
