/*
 * Shows the wallet account screen: the layout reads the public ObservableFields through the
 * binding, and a PayWalletInfoPresenterImpl fills them through the view callbacks. The presenter
 * is created and started in onCreate, asked to request wallet info again on later resumes, and
 * detached in onDestroy. hideLoading clears every field and showWalletInfo fills them again, so
 * the screen never mixes old and new values.
 */
package com.nortanex.wallet.feature.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableField;

import com.nortanex.androidutils.page.easy.EasyLightActivity;
import com.nortanex.httpclient.model.response.PayGetWalletInfoResp;
import com.nortanex.wallet.R;
import com.nortanex.wallet.databinding.WalletAccountActivityBinding;

import app.net.MoneyUtils;
import app.net.PayWalletInfoContract;
import app.net.PayWalletInfoPresenterImpl;

// 钱包账户 Activity
public class AccountActivity extends EasyLightActivity<WalletAccountActivityBinding>
        implements PayWalletInfoContract.PayWalletInfoView {

    /**
     * Starts the screen with no extras, so it needs no arguments to build its state.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AccountActivity.class);
        context.startActivity(intent);
    }

    /**
     * The two visibility flags hold null until hideLoading or showWalletInfo sets them.
     */
    public final ObservableField<Boolean> balanceVisible = new ObservableField<>();
    public final ObservableField<Boolean> amountVisible = new ObservableField<>();
    public final ObservableField<String> balance = new ObservableField<>("");
    public final ObservableField<String> walletId = new ObservableField<>("");
    public final ObservableField<String> walletName = new ObservableField<>("");

    @Override
    protected View getStatusBarView() {
        return binding.statusBarLayout;
    }

    @Override
    protected Integer getStatusBarColor() {
        return Color.parseColor("#F8F8F8");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wallet_account_activity;
    }

    /**
     * Assigned only in onCreate, so onResumeCount and onDestroy depend on onCreate having run
     * first.
     */
    private PayWalletInfoPresenterImpl presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the layout access to this activity's ObservableFields, so each later set() call
        // updates the views.
        binding.setActivity(this);
        presenter = new PayWalletInfoPresenterImpl(this);
        presenter.start();
    }

    @Override
    public void onResumeCount(int count) {
        super.onResumeCount(count);
        // 非首次显示时刷新钱包信息
        if (count > 1) {
            // A count of 1 is skipped because onCreate has just started the presenter; a return
            // from another screen (count 2 or more) requests the wallet info again.
            presenter.requestWalletInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops the presenter from calling back into this destroyed activity.
        presenter.detachView();
    }

    @Override
    public void showWalletInfo(PayGetWalletInfoResp bean) {
        // VISIBLE undoes the INVISIBLE set in hideLoading; the balance comes in fen.
        binding.authStatusText.setVisibility(View.VISIBLE);
        binding.phoneStatusText.setVisibility(View.VISIBLE);
        // The numeric balance is turned into a string first, so a balance of 12345 reaches
        // formatFenToYuan as "12345".
        balance.set(MoneyUtils.formatFenToYuan(String.valueOf(bean.getBalance())));
        balanceVisible.set(true);
        walletId.set(bean.getWalletid());
        walletName.set(bean.getWalletname());
    }

    @Override
    public void hideLoading() {
        // Hides both status texts and resets every bound field, so values from an earlier load are
        // not left on screen.
        binding.authStatusText.setVisibility(View.INVISIBLE);
        binding.phoneStatusText.setVisibility(View.INVISIBLE);

        balanceVisible.set(false);
        amountVisible.set(false);
        balance.set("");
        walletId.set("");
        walletName.set("");
    }
}
