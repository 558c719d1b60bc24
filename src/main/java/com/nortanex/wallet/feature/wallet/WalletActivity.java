/*
 * Wallet home screen that shows the balance, lets it be masked, and sends each button to its
 * feature screen. WalletPresenter drives the balance through the WalletContract.View callbacks.
 * showLoading paints the cached CurrentUser balance and showMessage replaces it with the
 * presenter's text, both through showBalance so the mask holds. Recharge and withdraw choose
 * between channel screens and wallet SDK screens from the WalletSettings and WalletConfig flags.
 * The presenter is created in onCreate, reloaded on later resumes and detached in onDestroy.
 */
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
import com.nortanex.wallet.WalletSettings;
import com.nortanex.wallet.databinding.WalletWalletActivityBinding;
import com.nortanex.wallet.feature.account.AccountActivity;
import com.nortanex.wallet.feature.bill.BillActivity;
import com.nortanex.wallet.feature.recharge.RechargeActivity;
import com.nortanex.wallet.feature.redpacket.RedPacketActivity;
import com.nortanex.wallet.feature.withdraw.WithdrawActivity;
import com.nortanex.wallet.feature.withdraw_record.WithdrawRecordActivity;
import com.nortanex.wallet.yanxun.activity.ScanRechargeActivity;
import com.nortanex.wallet.yanxun.activity.ScanWithdrawActivity;
import com.nortanex.wallet.yanxun.activity.ScanWithdrawListActivity;

import app.net.CurrentUser;
import app.net.MoneyUtils;
import app.net.WalletConfig;
import app.net.WalletContract;
import app.net.WalletPresenter;

/**
 * 我的钱包：余额、充值、提现（开了通道走通道页，否则走钱包 SDK）、明细、红包记录、收款账户、钱包账户、提现记录
 */
public class WalletActivity extends EasyLightActivity<WalletWalletActivityBinding> implements WalletContract.View {

    /**
     * Created in onCreate and detached in onDestroy; onResumeCount calls it on later resumes.
     */
    private WalletPresenter presenter;
    /**
     * Tip texts taken from the intent. walletTipsText feeds the bottom label and the help toast,
     * and is forwarded to the withdraw channel screen; chargeTipsText goes to the recharge channel
     * screen.
     */
    private String walletTipsText;
    private String chargeTipsText;
    /** 余额（元），隐藏时显示星号 */
    private String balanceYuan;
    /**
     * Mask flag. It starts false, so the balance is visible on open, and nothing here saves it
     * across recreation.
     */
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
        binding.titleBar.getTvRight().setVisibility(View.VISIBLE);
        binding.titleBar.getTvRight().setText("提现记录");
        binding.titleBar.getTvRight().setOnClickListener(v -> WithdrawRecordActivity.start(this));
        if (!TextUtils.isEmpty(walletTipsText)) {
            // A literal backslash-n pair in the tip text becomes a real line break before display.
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
        // The presenter's message is used as the balance text itself, so it is stored and redrawn
        // through the mask.
        balanceYuan = message;
        showBalance();
    }

    @Override
    public void showLoading() {
        // Shows the locally cached balance, passed through formatFenToYuan, while the presenter
        // loads.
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

    /**
     * The only method that writes the balance views, so the mask applies whichever callback last
     * set balanceYuan.
     */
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
        // 服务端未开微信、支付宝充值通道时走钱包 SDK 充值
        if (!WalletSettings.enabled && !WalletSettings.visible) {
            RechargeActivity.start(this);
            return;
        }
        Intent intent = new Intent(this, ScanRechargeActivity.class);
        intent.putExtra("chargeTipsText", chargeTipsText);
        startActivity(intent);
    }

    public void clickWithdraw(View view) {
        // 服务端未开任何提现账户通道时走钱包 SDK 提现
        WalletConfig config = WalletConfig.getInstance();
        // Any one of the four withdraw channels being enabled leads to the channel screen; only
        // when all four are off does the SDK withdraw screen open.
        if (!config.isWeixinWithdrawEnabled() && !config.isAlipayWithdrawEnabled()
                && !config.isBankWithdrawEnabled() && !config.isUsdtWithdrawEnabled()) {
            WithdrawActivity.start(this);
            return;
        }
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
        // Shows the same tip text as the bottom label; does nothing when no tip was passed in.
        if (!TextUtils.isEmpty(walletTipsText)) {
            ToastHelper.show(walletTipsText.replace("\\n", "\n"));
        }
    }
}
