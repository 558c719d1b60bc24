/*
 * Supplies the bill screen's pager with one BillFragment per entry of a fixed bill-type array. The
 * same index picks the fragment and the tab title.
 */
package com.nortanex.wallet.feature.bill.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.nortanex.wallet.feature.bill.fragment.BillFragment;
import com.nortanex.wallet.feature.bill.fragment.BillVo;

/**
 * Pages of the bill screen, one BillFragment per bill type; the page titles are the tab texts.
 */
public class BillFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Tab title used when a bill type's name is null or empty.
     */
    private static final String TITLE_ALL = "全部";

    /**
     * Order here fixes the tab order. Its length is the page count, so adding a type here adds a
     * page.
     */
    private final BillVo[] bills = {BillVo.ALL, BillVo.RECHARGE, BillVo.WITHDRAW, BillVo.RED_PAPER, BillVo.PINGZHENG};

    public BillFragmentAdapter(FragmentManager fm) {
        // Only the visible page is resumed. Off-screen pages stay started, so resume-time work
        // runs just for the shown tab.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        // Called only when the manager holds no fragment for this position yet, so a new instance
        // per call is expected.
        return BillFragment.newInstance(bills[position]);
    }

    @Override
    public int getCount() {
        return bills.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String name = bills[position].name;
        // Example: a type whose name is empty shows TITLE_ALL on its tab.
        return name == null || name.isEmpty() ? TITLE_ALL : name;
    }
}
