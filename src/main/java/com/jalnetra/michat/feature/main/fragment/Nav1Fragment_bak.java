/*
 * Shows a horizontal RecyclerView of site titles taken from the static websites list, with one
 * WebItemFragment per site placed in main_content. initTabs builds the adapter and the fragments
 * from websites in the same order, so a tab's position and its fragment's index match, and it
 * opens the first site when the list is not empty. Clicking a tab records it in selectedIndex,
 * swaps in that site's fragment and redraws every tab, so only the chosen one gets the selected
 * background.
 */
package com.jalnetra.michat.feature.main.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.main.base.MainTabFragment;
import com.jalnetra.michat.yanxun.base.ItemClickListener;
import com.nortanex.httpclient.model.response.ConfigResp;

import java.util.ArrayList;
import java.util.List;

public class Nav1Fragment_bak extends MainTabFragment implements View.OnClickListener {
    private RecyclerView tabRecycler;
    private MyAdapter tabAdapter;
    private List<Fragment> fragments;
    /**
     * Read directly by initTabs and the adapter, so it must be filled before onInitView runs.
     */
    public static List<ConfigResp.Website> websites;
    /**
     * Position of the highlighted tab; it changes only in the item click handler.
     */
    private int selectedIndex = 0;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initTabs() {
        tabAdapter = new MyAdapter();
        tabRecycler = findView(R.id.recy_tab);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        tabRecycler.setLayoutManager(layoutManager);
        tabRecycler.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectTab(position);
            }
        });

        fragments = new ArrayList<>();
        for (int i = 0; i < websites.size(); i++) {
            // These fragments get no close listener.
            WebItemFragment fragment = new WebItemFragment(null);
            fragment.url = websites.get(i).siteurl;
            fragment.title = websites.get(i).sitename;
            fragments.add(fragment);
        }

        // With no sites, nothing is placed in main_content.
        if (websites.size() > 0) {
            selectTab(0);
        }
    }


    /**
     * Replaces the hosted fragment with a plain commit. fragments must already have been built by
     * initTabs.
     */
    private void selectTab(int pIndex) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.main_content, fragments.get(pIndex));
        transaction.commit();
    }

    @Override
    protected void onInitView() {
        initTabs();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onTabSelected(int pageIndex, boolean isMainActivityItem) {
        super.onTabSelected(pageIndex, isMainActivityItem);
    }

    public class MyAdapter extends RecyclerView.Adapter {
        private ItemClickListener listener;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createTabHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindTab((TabViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            // A null websites list gives an empty adapter instead of an exception here.
            return websites == null ? 0 : websites.size();
        }

        public void setOnItemClickListener(ItemClickListener listener) {
            this.listener = listener;
        }


        /**
         * Every holder's view is hidden unless there are at least two sites, so a single site
         * shows its page without a tab row.
         */
        public TabViewHolder createTabHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_web_title, parent, false);
            TabViewHolder tabViewHolder = new TabViewHolder(view);
            // 如果只有一个网站, 则不显示标题
            if (websites != null && websites.size() > 1)
                return tabViewHolder;
            view.setVisibility(View.GONE);
            return tabViewHolder;
        }

        public void bindTab(final TabViewHolder holder, final int position) {
            ConfigResp.Website day = websites.get(position);
            holder.titleView.setText(day.sitename);
            // The background is chosen from selectedIndex when the tab is bound, which is why the
            // click handler rebinds every tab through notifyDataSetChanged.
            if (selectedIndex == position) {
                holder.container.setBackgroundResource(R.drawable.btn_web_item_title_select);
            } else {
                holder.container.setBackgroundResource(R.drawable.btn_web_item_title);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing happens, not even the highlight, until a listener is set.
                    // selectedIndex takes the bound position, while the callback receives the
                    // layout position.
                    if (listener != null) {
                        selectedIndex = position;
                        int layoutPosition = holder.getLayoutPosition();
                        listener.onItemClick(holder.itemView, layoutPosition);
                        tabAdapter.notifyDataSetChanged();
                    }
                }
            });
        }


        /**
         * Holds the name text and the lin container, whose background marks the selected tab.
         */
        class TabViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            LinearLayout container;

            public TabViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.name);
                container = itemView.findViewById(R.id.lin);
            }
        }
    }
}
