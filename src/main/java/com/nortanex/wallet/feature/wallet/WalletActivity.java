package com.nortanex.wallet.feature.wallet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.nortanex.androidutils.page.easy.EasyLightActivity;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.wallet.R;
import com.nortanex.wallet.databinding.WalletWalletActivityBinding;
import com.nortanex.wallet.feature.account.AccountActivity;
import com.nortanex.wallet.feature.bill.BillActivity;
import com.nortanex.wallet.feature.redpacket.RedPacketActivity;
import com.nortanex.wallet.yanxun.activity.ScanRechargeActivity;
import com.nortanex.wallet.yanxun.activity.ScanWithdrawActivity;
import com.nortanex.wallet.yanxun.activity.ScanWithdrawListActivity;

import app.net.CurrentUser;
import app.net.MoneyUtils;
import app.net.WalletContract;
import app.net.WalletPresenter;

/**
 * 我的钱包：余额、充值、提现、明细、红包记录、收款账户、钱包账户
 */
public class WalletActivity extends EasyLightActivity<WalletWalletActivityBinding> implements WalletContract.View {

    private WalletPresenter presenter;
    private String walletTipsText;
    private String chargeTipsText;
    /** 余额（元），隐藏时显示星号 */
    private String balanceYuan;
    private boolean balanceHidden;

    @Override
    protected int getContentViewId() {
        return R.layout.wallet_wallet_activity;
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
        walletTipsText = getIntent().getStringExtra("walletTipsText");
        chargeTipsText = getIntent().getStringExtra("chargeTipsText");
        binding.setActivity(this);
        binding.titleBar.setTitle("我的钱包");
        if (!TextUtils.isEmpty(walletTipsText)) {
            binding.bottomInfoText.setText(walletTipsText.replace("\\n", "\n"));
        }
        presenter = new WalletPresenter(this);
        presenter.loadData();
    }

    @Override
    public void onResumeCount(int count) {
        super.onResumeCount(count);
        // 从充值、提现等页面返回时刷新余额
        if (count > 1) {
            presenter.reloadWalletInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    // ====================================================================================
    // view
    // ====================================================================================

    @Override
    public void showMessage(String message) {
        balanceYuan = message;
        showBalance();
    }

    @Override
    public void showLoading() {
        balanceYuan = MoneyUtils.formatFenToYuan(String.valueOf(CurrentUser.getBalance()));
        showBalance();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public boolean isOpened() {
        return CurrentUser.isWalletOpened();
    }

    private void showBalance() {
        binding.moneyTextView.setText(balanceHidden ? "******" : balanceYuan);
        binding.btnEyeTextView.setText(balanceHidden ? "显示" : "隐藏");
    }

    // ====================================================================================
    // click
    // ====================================================================================

    public void clickEye(View view) {
        balanceHidden = !balanceHidden;
        showBalance();
    }

    public void clickRecharge(View view) {
        Intent intent = new Intent(this, ScanRechargeActivity.class);
        intent.putExtra("chargeTipsText", chargeTipsText);
        startActivity(intent);
    }

    public void clickWithdraw(View view) {
        Intent intent = new Intent(this, ScanWithdrawActivity.class);
        intent.putExtra("walletTipsText", walletTipsText);
        startActivity(intent);
    }

    public void clickWalletDetail(View view) {
        BillActivity.start(this);
    }

    public void clickRedPaperRecord(View view) {
        RedPacketActivity.start(this);
    }

    public void clickBank(View view) {
        startActivity(new Intent(this, ScanWithdrawListActivity.class));
    }

    public void clickSafe(View view) {
        AccountActivity.start(this);
    }

    public void clickHelp(View view) {
        if (!TextUtils.isEmpty(walletTipsText)) {
            ToastHelper.show(walletTipsText.replace("\\n", "\n"));
        }
    }
}
