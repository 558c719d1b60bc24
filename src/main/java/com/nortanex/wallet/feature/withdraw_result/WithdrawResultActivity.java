/*
 * Hosts WithdrawFragment after a withdraw is submitted. start passes the order id as the
 * withholdId extra, and onCreate forwards that extra into the fragment. The layout and status bar
 * setup come from EasyLightActivity through the overridden getters.
 */
package com.nortanex.wallet.feature.withdraw_result;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.nortanex.androidutils.page.easy.EasyLightActivity;
import com.nortanex.wallet.R;
import com.nortanex.wallet.databinding.WalletWithdrawResultActivityBinding;

/**
 * 提现结果：提现申请已提交
 */
public class WithdrawResultActivity extends EasyLightActivity<WalletWithdrawResultActivityBinding> {

    public static void start(Activity activity, String withholdId) {
        Intent intent = new Intent(activity, WithdrawResultActivity.class);
        intent.putExtra("withholdId", withholdId);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wallet_withdraw_result_activity;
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
        binding.titleBar.setTitle(getString(R.string.tixian));
        // Runs only on first creation, because after recreation the fragment manager restores the
        // existing fragment, and replacing it here would build a second fragment and send a second
        // status request.
        if (savedInstanceState == null) {
            // A missing extra gives null, which the fragment treats as no order id.
            WithdrawFragment fragment = WithdrawFragment.newInstance(getIntent().getStringExtra("withholdId"));
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
        }
    }
}
