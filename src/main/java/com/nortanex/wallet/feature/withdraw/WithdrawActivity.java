/*
 * SDK withdraw screen. The amount and note fields are bound to the layout, and WithholdPresenter
 * does the querying and submitting, reporting back through WithholdContract.View. loadData runs
 * once in onCreate. showMessage fills the available-balance tip and showWithholdResult fills the
 * amount field. The presenter is detached in onDestroy, matching its creation in onCreate.
 */
package com.nortanex.wallet.feature.withdraw;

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
import com.nortanex.wallet.databinding.WalletWithdrawActivityBinding;

import app.net.AmountInputFilter;
import app.net.WithholdContract;
import app.net.WithholdPresenter;

/**
 * 提现：输入金额（元）与备注，经钱包 SDK 提交
 */
public class WithdrawActivity extends EasyLightActivity<WalletWithdrawActivityBinding> implements WithholdContract.View {

    public static void start(Context context) {
        context.startActivity(new Intent(context, WithdrawActivity.class));
    }

    /**
     * Amount in yuan as typed; its edit view gets AmountInputFilter in onCreate.
     */
    public final ObservableField<String> amount = new ObservableField<>("");
    public final ObservableField<String> note = new ObservableField<>("");

    private WithholdPresenter presenter;

    @Override
    protected int getContentViewId() {
        return R.layout.wallet_withdraw_activity;
    }

    @Override
    protected View getStatusBarView() {
        return binding.statusBar;
    }

    @Override
    protected Integer getStatusBarColor() {
        return Color.parseColor("#F8F8F8");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.setActivity(this);
        binding.titleBar.setTitle(getString(R.string.tixian));
        // setFilters replaces any filters from the layout with AmountInputFilter alone.
        binding.amountEdit.setFilters(new InputFilter[]{new AmountInputFilter(binding.amountEdit)});
        presenter = new WithholdPresenter(this);
        presenter.loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    public void clickClear(View view) {
        amount.set("");
    }

    public void clickWithdrawAll(View view) {
        // 重新查询余额，结果经 showWithholdResult 填入金额
        presenter.requestWithholdInfo(true);
    }

    public void clickWithdraw(View view) {
        // The amount string is handed over exactly as typed; this class does not check it.
        presenter.startWithhold(amount.get());
    }

    @Override
    public void showMessage(String message) {
        // The message is taken as the balance amount and shown after the available-balance label.
        binding.tvTipWithdraw.setText("可提现余额 ¥" + message);
    }

    @Override
    public void showWithholdResult(String withholdAmount) {
        amount.set(withholdAmount);
    }

    /**
     * Left empty, so this screen shows no loading state.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
