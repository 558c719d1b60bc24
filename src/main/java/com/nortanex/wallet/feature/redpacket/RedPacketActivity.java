/*
 * Hosts the red-packet record screen as a two-page pager: page 0 is a ReceiveFragment and page 1 a
 * SendFragment, which reuses the same list but asks for the other record type. The pager's page
 * titles feed the tab indicator that BillTabAdapter attaches to. The binding is touched only after
 * super.onCreate returns.
 */
package com.nortanex.wallet.feature.redpacket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.nortanex.androidutils.page.easy.EasyLightActivity;
import com.nortanex.wallet.R;
import com.nortanex.wallet.databinding.WalletRedpacketActivityBinding;
import com.nortanex.wallet.feature.bill.adapter.BillTabAdapter;
import com.nortanex.wallet.feature.redpacket.feature.receive.ReceiveFragment;
import com.nortanex.wallet.feature.redpacket.feature.send.SendFragment;

/**
 * 红包记录：收到的、发出的两页
 */
public class RedPacketActivity extends EasyLightActivity<WalletRedpacketActivityBinding> {

    /**
     * Needs only a Context and passes no extras, because each page loads its own records.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, RedPacketActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wallet_redpacket_activity;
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
        binding.titleBar.setTitle("红包记录");
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed. getItem
        // builds a new fragment on each call, and FragmentPagerAdapter calls it only when no
        // fragment for that position is attached yet.
        binding.pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new ReceiveFragment() : new SendFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "收到的红包" : "发出的红包";
            }
        });
        // Runs after setAdapter, so the pager already holds both titled pages when it is handed to
        // BillTabAdapter.
        new BillTabAdapter(binding.indicatorList).setViewPager(binding.pager);
    }
}
