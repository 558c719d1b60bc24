/*
 * Shows a horizontal strip of tabs that mirrors the pages of a ViewPager. Nothing is listed until
 * bindViewPager is called; after that, the item count and titles are read live from the pager's
 * PagerAdapter on every bind. Selection flows both ways: tapping a tab sets the pager's current
 * item, and the pager's page-change listener stores the new position, rebinds every row to
 * recolour it, and scrolls the strip to that tab.
 */
package com.jalnetra.michat.feature.search.curr.main.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 搜索页的横向 tab 列表：标题取自 ViewPager 的页标题，点击 tab 切页，翻页时选中对应 tab。
 */
public class SearchTabAdapter extends RecyclerView.Adapter<SearchTabAdapter.TabHolder> {
    private final RecyclerView recyclerView;
    private ViewPager viewPager;
    private int selected;

    public SearchTabAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void bindViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Seeds the selection from the pager, so the tab for the page already showing is
        // highlighted before any page change fires.
        selected = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected = position;
                // A full rebind, because both the previously selected tab and the new one must
                // change colour and state.
                notifyDataSetChanged();
                recyclerView.scrollToPosition(position);
            }
        });
        // The adapter installs its own horizontal layout manager and attaches itself, so callers
        // only construct it and bind a pager.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(this);
    }

    @NonNull
    @Override
    public TabHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // 12dp converted to pixels; for example, a density of 2.0 gives 24px on the sides and 12px
        // on the top and bottom.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setGravity(Gravity.CENTER);
        return new TabHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull TabHolder holder, int position) {
        PagerAdapter adapter = viewPager.getAdapter();
        holder.textView.setText(adapter == null ? null : adapter.getPageTitle(position));
        holder.textView.setTextColor(position == selected ? Color.BLACK : Color.GRAY);
        holder.textView.setSelected(position == selected);
        // The position is read at click time rather than captured at bind time, because the holder
        // may since have been rebound or moved.
        holder.textView.setOnClickListener(v -> viewPager.setCurrentItem(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // Returns zero before a pager or its adapter exists, so the strip can be attached while
        // still empty.
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    static class TabHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        TabHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
