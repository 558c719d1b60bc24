/*
 * Shows one withdraw record. start() puts the WithdrawRecordInfo in the intent, and onCreate
 * passes it to WithdrawDetailFragment through newInstance, on first creation only. On recreation
 * the fragment manager restores the fragment together with its arguments, so the intent is not
 * read again.
 */
package com.nortanex.wallet.feature.withdraw_detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.nortanex.androidutils.page.easy.EasyLightActivity;
import com.nortanex.wallet.R;
import com.nortanex.wallet.databinding.WalletWithdrawDetailActivityBinding;
import com.nortanex.wallet.feature.withdraw_record.adapter.WithdrawRecordInfo;

/**
 * 提现详情
 */
public class WithdrawDetailActivity extends EasyLightActivity<WalletWithdrawDetailActivityBinding> {

    /**
     * A null info still opens the page; the fragment then leaves every field empty.
     */
    public static void start(Context context, WithdrawRecordInfo info) {
        Intent intent = new Intent(context, WithdrawDetailActivity.class);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wallet_withdraw_detail_activity;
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
        binding.titleBar.setTitle("提现详情");
        if (savedInstanceState == null) {
            WithdrawDetailFragment fragment = WithdrawDetailFragment.newInstance(
                    (WithdrawRecordInfo) getIntent().getSerializableExtra("info"));
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
        }
    }
}
