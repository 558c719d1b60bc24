/*
 * Hosts phone registration and the follow-up email-binding step as two fragments in one container,
 * showing one at a time. `initFragments` adds both to `flContainer` and starts on the registration
 * page. `showRegisterPage` and `showBindEmailPage` swap visibility and record the visible page in
 * `showPage`. `onActivityResult` uses that field to pass activity results only to the fragment
 * currently on screen.
 */
package com.lanrafen.account.feature.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanrafen.account.R;
import com.lanrafen.account.databinding.AccountRegisterActivityBinding;
import com.nortanex.androidutils.page.BaseFragment;
import com.nortanex.androidutils.page.easy.EasyActivity;

/**
 * 手机号注册页面
 */
public class RegisterActivity extends EasyActivity<AccountRegisterActivityBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.account_register_activity;
    }

    @Override
    protected Integer getPageThemeResId() {
        return -1;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as an application or service context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.jaeger.library.StatusBarUtil.setLightMode(RegisterActivity.this);
        // `binding` is already usable here, and `addFragment` reads `binding.flContainer`, so
        // `initFragments` has to run after this point.
        binding.setActivity(this);
        initFragments();
    }

    private PhoneRegisterFragment phoneRegisterFragment;
    private PhoneRegisterBindEmailFragment bindEmailFragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // `showPage` is null until `showRegisterPage` first runs from `initFragments`; any result
        // that arrives while it is null is dropped.
        if (showPage == null) return;
        switch (showPage) {
            case REGISTER:
                phoneRegisterFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case BIND_EMAIL:
                bindEmailFragment.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private void initFragments() {
        phoneRegisterFragment = new PhoneRegisterFragment();
        bindEmailFragment = new PhoneRegisterBindEmailFragment();
        addFragment(phoneRegisterFragment);
        addFragment(bindEmailFragment);
        showRegisterPage();
    }

    @Override
    public <T extends BaseFragment> T addFragment(T fragment) {
        // The container id is set before the base class adds the fragment, so every fragment added
        // through here lands in `flContainer`.
        fragment.setContainerId(binding.flContainer.getId());
        return super.addFragment(fragment);
    }

    /**
     * 显示绑定邮箱页面
     */
    public void showBindEmailPage() {
        // After hiding one fragment and showing the other, `showPage` is updated so that later
        // `onActivityResult` calls reach the page now visible.
        hideFragment(phoneRegisterFragment);
        showFragment(bindEmailFragment);
        showPage = ShowPage.BIND_EMAIL;
    }

    /**
     * 显示注册页面
     */
    public void showRegisterPage() {
        hideFragment(bindEmailFragment);
        showFragment(phoneRegisterFragment);
        showPage = ShowPage.REGISTER;
    }

    private enum ShowPage {
        REGISTER, BIND_EMAIL
    }

    /**
     * Holds the page currently shown, and only for routing results; it is null before the first
     * `showRegisterPage` call.
     */
    private ShowPage showPage;
}
