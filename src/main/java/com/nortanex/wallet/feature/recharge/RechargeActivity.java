/*
 * Takes a yuan amount in an edit box and hands it to RechargePresenter. The presenter loads any
 * initial data and submits the recharge, calling back through the PayRechargeView methods this
 * activity implements. The amount lives in an observable field bound to the edit text, so clearing
 * the field clears the box. The presenter is detached when the activity is destroyed.
 */
package com.nortanex.wallet.feature.recharge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;

import androidx.databinding.ObservableField;

import com.nortanex.androidutils.page.easy.EasyLightActivity;
import com.nortanex.wallet.R;
import com.nortanex.wallet.databinding.WalletRechargeActivityBinding;

import app.net.AmountInputFilter;
import app.net.PayRechargeContract;
import app.net.RechargePresenter;

/**
 * 充值：输入金额（元），经钱包 SDK 支付
 */
public class RechargeActivity extends EasyLightActivity<WalletRechargeActivityBinding> implements PayRechargeContract.PayRechargeView {

    public static void start(Context context) {
        context.startActivity(new Intent(context, RechargeActivity.class));
    }

    /**
     * Two-way bound to the edit text. clickClear and clickRecharge read and write it.
     */
    public final ObservableField<String> amount = new ObservableField<>("");

    private RechargePresenter presenter;

    @Override
    protected int getContentViewId() {
        return R.layout.wallet_recharge_activity;
    }

    @Override
    protected View getStatusBarView() {
        return binding.flContainer;
    }

    @Override
    protected Integer getStatusBarColor() {
        return Color.parseColor("#F8F8F8");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.setActivity(this);
        binding.titleBar.setTitle(getString(R.string.chongzhi));
        // Replaces every other input filter on the box with the amount filter, which restricts
        // what can be typed.
        binding.editText.setFilters(new InputFilter[]{new AmountInputFilter(binding.editText)});
        // Created after the binding is ready, because the presenter calls back into this view.
        presenter = new RechargePresenter(this);
        presenter.loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops late presenter callbacks from reaching a destroyed activity.
        presenter.detachView();
    }

    public void clickClear(View view) {
        amount.set("");
    }

    public void clickRecharge(View view) {
        // Sends the raw text. Checking the amount is left to the presenter.
        presenter.submitRecharge(amount.get());
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
