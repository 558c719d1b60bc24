/*
 * Hosts the wallet bill screen. A ViewPager is filled by BillFragmentAdapter, BillTabAdapter
 * drives the tab strip from that pager, and the page shown first comes from the "POS" extra that
 * startAt writes.
 */
package com.nortanex.wallet.feature.bill;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.nortanex.androidutils.page.easy.EasyLightActivity;
import com.nortanex.wallet.R;
import com.nortanex.wallet.databinding.WalletBillActivityBinding;
import com.nortanex.wallet.feature.bill.adapter.BillFragmentAdapter;
import com.nortanex.wallet.feature.bill.adapter.BillTabAdapter;

/**
 * 钱包明细 Activity
 */
public class BillActivity extends EasyLightActivity<WalletBillActivityBinding> {

    /**
     * 页面导航
     */
    public static void start(Context context) {
        // Opens the first page, position 0.
        startAt(context, 0);
    }

    public static void startAt(Context context, int pos) {
        Intent intent = new Intent(context, BillActivity.class);
        // The key "POS" must match the one read in onCreate.
        intent.putExtra("POS", pos);
        context.startActivity(intent);
    }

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
        return R.layout.wallet_bill_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.setActivity(this);
        binding.pager.setAdapter(new BillFragmentAdapter(getSupportFragmentManager()));
        // The tab adapter is attached after the pager has its adapter, so the tabs can follow the
        // pager's pages.
        new BillTabAdapter(binding.indicatorList).setViewPager(binding.pager);

        // A missing extra falls back to 0. ViewPager clamps an out-of-range position to the last
        // page.
        int pos = getIntent().getIntExtra("POS", 0);
        binding.pager.setCurrentItem(pos);
    }
}
