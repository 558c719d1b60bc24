/*
 * Feeds the search pager the fragments and titles from SearchTab.createTabs, one page per tab.
 */
package com.jalnetra.michat.feature.search.curr.main.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.net.SearchTab;

/**
 * 搜索结果分页：每页一个结果 fragment（SearchTab.createTabs 的顺序），页标题即 tab 标题。
 * 所有页都保留在内存中，切页时不重建。
 */
public class SearchPagerAdapter extends FragmentPagerAdapter {
    /**
     * Created once per adapter, so getItem returns the same fragment object for a given position
     * every time.
     */
    private final SearchTab[] tabs = SearchTab.createTabs();

    public SearchPagerAdapter(FragmentManager fm, ViewPager viewPager) {
        // Only the page in view reaches the resumed state, while the off-screen limit equal to the
        // tab count keeps every page created.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPager.setOffscreenPageLimit(tabs.length);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return tabs[position].fragment;
    }

    @Override
    public int getCount() {
        return tabs.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabs[position].title;
    }
}
