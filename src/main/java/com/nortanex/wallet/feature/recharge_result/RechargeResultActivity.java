/*
 * Hosts the recharge result flow. start passes the order id, and onCreate places a ProcessFragment
 * for that id in fl_container. The fragment then queries and shows the order's progress.
 */
package com.nortanex.wallet.feature.recharge_result;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.nortanex.androidutils.page.easy.EasyLightActivity;
import com.nortanex.wallet.R;
import com.nortanex.wallet.databinding.WalletRechargeResultActivityBinding;
import com.nortanex.wallet.feature.recharge_result.fragment.ProcessFragment;

/**
 * 充值结果：订单已提交，显示处理进度
 */
public class RechargeResultActivity extends EasyLightActivity<WalletRechargeResultActivityBinding> {

    public static void start(Activity activity, String orderId) {
        Intent intent = new Intent(activity, RechargeResultActivity.class);
        // The key must match the one read in onCreate.
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wallet_recharge_result_activity;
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
        // After recreation the fragment manager restores the earlier fragment. Adding again here
        // would stack a second one.
        if (savedInstanceState == null) {
            ProcessFragment fragment = ProcessFragment.newInstance(getIntent().getStringExtra("orderId"));
            // replace clears anything already in the container before adding the process fragment.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
        }
    }
}
