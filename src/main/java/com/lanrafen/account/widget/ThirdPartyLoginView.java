/*
 * A sign-in entry row with two buttons, handed to its layout binding so their clicks reach the
 * handlers here. Visibility is decided once, in the constructor, from
 * AccountConfig.thirdPartyEnabled, so changing that flag later does not show or hide views already
 * built. Both handlers only show the not-signed-in toast.
 */
package com.lanrafen.account.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.lanrafen.account.AccountConfig;
import com.lanrafen.account.R;
import com.lanrafen.account.databinding.AccountThirdPartyLoginViewBinding;
import com.nortanex.androidutils.widget.ToastHelper;

/**
 * 第三方登录入口（微信 / 一键登录）；未开启第三方登录时隐藏
 */
public class ThirdPartyLoginView extends ConstraintLayout {

    private AccountThirdPartyLoginViewBinding binding;

    public ThirdPartyLoginView(Context context) {
        this(context, null);
    }

    public ThirdPartyLoginView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThirdPartyLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.account_third_party_login_view, this, true);
        binding.setView(this);
        // GONE rather than INVISIBLE, so a hidden row takes no space in the parent layout.
        setVisibility(AccountConfig.thirdPartyEnabled ? VISIBLE : GONE);
    }

    /**
     * 微信登录：没有接入微信 SDK，回答未登录
     */
    public void onFirstClick(View view) {
        ToastHelper.show(getContext().getString(R.string.acct_not_signed_in));
    }

    /**
     * 一键登录：没有接入一键登录 SDK，回答未登录
     */
    public void onSecondClick(View view) {
        ToastHelper.show(getContext().getString(R.string.acct_not_signed_in));
    }
}
