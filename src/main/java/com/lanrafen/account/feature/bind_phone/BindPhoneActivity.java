/*
 * Hosts the phone-binding flow. start opens it from any context, and onCreate attaches the
 * activity to its binding and adds a BindPhoneFragment. The overridden addFragment points every
 * added fragment at the layout's container view.
 */
package com.lanrafen.account.feature.bind_phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanrafen.account.R;
import com.lanrafen.account.databinding.AccountBindPhoneActivityBinding;
import com.nortanex.androidutils.page.BaseFragment;
import com.nortanex.androidutils.page.easy.EasyActivity;

/**
 * 绑定手机号页面
 */
public class BindPhoneActivity extends EasyActivity<AccountBindPhoneActivityBinding> {

    public static void start(Context context) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        // Starting an activity from a non-Activity context such as the application context
        // requires FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_bind_phone_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.setActivity(this);
        addFragment(new BindPhoneFragment());
    }

    @Override
    public <T extends BaseFragment> T addFragment(T fragment) {
        // The container id must be set before the base class adds the fragment. This reads
        // binding, so it only works once binding is set; onCreate calls it after super.onCreate.
        fragment.setContainerId(binding.container.getId());
        return super.addFragment(fragment);
    }
}
