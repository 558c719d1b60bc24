/*
 * Keeps a horizontal tab strip in step with a ViewPager. setViewPager copies the pager's page
 * titles into data, takes the current page as the selection and listens for page changes. A tab
 * click goes the other way, through setSelectedPosition and setCurrentItem. Subclasses supply the
 * item layout and bind each tab in convert, where they can compare the position with
 * getSelectedPosition.
 */
package com.nortanex.widgetlibrary.tablayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab strip on a horizontal RecyclerView, tied to a ViewPager: the tabs are the pager's page
 * titles, a tab click shows its page and a page change selects its tab.
 */
public abstract class TaoTabAdapter extends RecyclerView.Adapter<TaoViewHolder> {

    private final RecyclerView recyclerView;
    private final List<Object> data = new ArrayList<>();
    private int selectedPosition;
    private ViewPager viewPager;

    public TaoTabAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // A layout manager that is already set is kept, and only a missing one is replaced by a
        // horizontal LinearLayoutManager.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(),
                    LinearLayoutManager.HORIZONTAL, false));
        }
        recyclerView.setAdapter(this);
    }

    protected abstract int getItemLayoutId();

    protected abstract void convert(TaoViewHolder holder, int position);

    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        // Tabs are rebuilt from scratch on each call, and a null page title stays as a null entry,
        // so the tab count always equals the pager's page count.
        data.clear();
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                data.add(title == null ? null : title.toString());
            }
        }
        selectedPosition = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelectedPosition(position);
            }
        });
        notifyDataSetChanged();
    }

    public List<Object> getData() {
        return data;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        // The early return matters: a tab click sets the selection, then setCurrentItem fires
        // onPageSelected with the same position, which then does nothing.
        if (position == selectedPosition) return;
        int old = selectedPosition;
        selectedPosition = position;
        // Only the old and new tabs are rebound, so moving from 2 to 4 refreshes just those two
        // rows.
        notifyItemChanged(old);
        notifyItemChanged(position);
        recyclerView.scrollToPosition(position);
    }

    @Override
    public TaoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        return new TaoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TaoViewHolder holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            // Reads the holder's current position rather than the bound one, which can be stale
            // after changes, and NO_POSITION means the item is gone.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            setSelectedPosition(pos);
            if (viewPager != null) viewPager.setCurrentItem(pos);
        });
        convert(holder, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
