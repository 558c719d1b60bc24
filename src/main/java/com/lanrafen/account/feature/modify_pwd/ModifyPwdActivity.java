/*
 * Hosts the phone-code password change flow. The start helper launches it, onCreate adds a single
 * InputPhoneFragment, and the addFragment override places every added fragment into the
 * flContainer view.
 */
package com.lanrafen.account.feature.modify_pwd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanrafen.account.R;
import com.lanrafen.account.databinding.AccountModifyPwdActivityBinding;
import com.nortanex.androidutils.page.BaseFragment;
import com.nortanex.androidutils.page.easy.EasyActivity;

/**
 * 修改密码页面（手机验证码方式）
 */
public class ModifyPwdActivity extends EasyActivity<AccountModifyPwdActivityBinding> {

    /**
     * A non-Activity context, such as the application, gets FLAG_ACTIVITY_NEW_TASK, because
     * Android refuses to start an activity from outside a task without it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ModifyPwdActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_modify_pwd_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.setActivity(this);
        addFragment(new InputPhoneFragment());
    }

    @Override
    public <T extends BaseFragment> T addFragment(T fragment) {
        fragment.setContainerId(binding.flContainer.getId());
        return super.addFragment(fragment);
    }
}
