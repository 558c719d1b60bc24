/*
 * Provides a pull-to-refresh, endlessly scrolling vertical list screen that subclasses fill by
 * supplying view holders, binding and page loading. onCreate inflates the shared layout and runs
 * the initView and initData hooks; setupList then wires the adapter and scroll listener and
 * requests page 0. Subclasses call showList with each result, which stops the spinner, toggles the
 * empty view and hands the list to the adapter. The scroll listener and the refresh handler share
 * the page counter and the loading and listReady flags, which together decide when the next page
 * may be requested.
 */
package com.nortanex.wallet.yanxun.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.wallet.R;
import com.nortanex.wallet.yanxun.view.NoLastDividerItemDecoration;

import java.util.List;

public abstract class BaseListActivity<VH extends RecyclerView.ViewHolder> extends TioActivity {

    public RecyclerView recyclerView;
    public LayoutInflater inflater;
    /**
     * Cleared by showList() on an empty or null result, which stops further scroll-triggered loads
     * until setupList() or a pull to refresh sets it again.
     */
    public boolean listReady = false; // loadmore 用来确保数据加载完成才loadmore
    public SwipeRefreshLayout swipeRefresh;
    public BaseListActivity<VH>.ListAdapter adapter;
    FrameLayout emptyView;
    // 分页相关
    private boolean loading = true;
    private int page;
    private EndlessRecyclerOnScrollListener scrollListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.jaeger.library.StatusBarUtil.setTransparent(this);
        setContentView(R.layout.activity_base_list);
        swipeRefresh = findViewById(R.id.fragment_list_swip);
        recyclerView = findViewById(R.id.fragment_list_recyview);
        emptyView = findViewById(R.id.fl_empty);
        inflater = LayoutInflater.from(this);
        swipeRefresh.setRefreshing(true);
        initView();
        // Both hooks run before setupList, so anything a subclass prepares there is in place
        // before loadData(0) is first called.
        initData();
        setupList();
    }

    public abstract VH createViewHolder(ViewGroup parent);

    public abstract void loadData(int page);

    public abstract void bindViewHolder(VH holder, int position);

    public void initView() {
    }

    public void initData() {
    }

    protected void setupList() {
        swipeRefresh.setColorSchemeResources(R.color.orange, R.color.purple, R.color.btn_live_2);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listReady = true;
                // Resetting previousTotal means later growth is measured from zero rather than
                // from the size of the list before the refresh.
                scrollListener.previousTotal = 0;
                loadData(0);
                page = 0;
                loading = false;
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        Integer dividerResId = getDividerResId();
        // A null resource id, the default from getDividerResId, leaves the list without a divider
        // decoration.
        if (dividerResId != null) {
            NoLastDividerItemDecoration itemDecoration = new NoLastDividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable(getResources().getDrawable(dividerResId));
            recyclerView.addItemDecoration(itemDecoration);
        }
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ListAdapter();
        recyclerView.setAdapter(adapter);
        scrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager);
        recyclerView.addOnScrollListener(scrollListener);
        listReady = true;
        loadData(0);
        page = 0;
    }

    protected Integer getDividerResId() {
        return null;
    }

    public void showList(List<?> data) {
        // Null and empty results both show the empty view and stop scroll loading; an empty list
        // still reaches setItems and clears the rows, while null leaves the previous rows on
        // screen.
        if (data == null || data.size() <= 0) {
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
            // showEmptyView
            emptyView.setVisibility(View.VISIBLE);
            listReady = false;
        } else {
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
            // hideEmptyView
            emptyView.setVisibility(View.GONE);
        }
        if (data != null) {
            adapter.setItems(data);
        }
    }

    /**
     * Redraws from the list instance last handed to setItems, for use after a subclass changes
     * that same list in place.
     */
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
        private LinearLayoutManager layoutManager;
        int visibleCount;
        int totalCount;
        int firstVisibleItem;
        private int previousTotal = 0;

        public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
            this.layoutManager = linearLayoutManager;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (!listReady) {
                return;
            }
            visibleCount = recyclerView.getChildCount();
            totalCount = layoutManager.getItemCount();
            firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

            // Example: after page 0 fills 20 rows, totalCount 20 exceeds previousTotal 0, so
            // loading clears and previousTotal becomes 20. A page that adds no rows leaves
            // totalCount at 20, so loading stays set and no further page is requested. Because
            // setItems replaces the whole list, the count only grows when the list passed in also
            // holds the earlier pages.
            if (loading) {
                if (totalCount > previousTotal) {
                    // The list has now loaded.
                    loading = false;
                    previousTotal = totalCount;
                }
            }

            if (!loading) {
                // With 8 rows attached and the first visible row at 12 of 20, 20 - 8 = 12 <= 12,
                // so the next page is requested.
                if (totalCount - visibleCount <= firstVisibleItem) {
                    // End has been reached, load the next page
                    page++;
                    loadData(page);
                    loading = true; // 防爆
                }
            }
        }
    }

    /**
     * 只支持一种ViewType
     */
    class ListAdapter extends RecyclerView.Adapter<VH> {
        private List<?> items;

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return BaseListActivity.this.createViewHolder(parent);
        }

        /**
         * Only the position is passed on, so the subclass must keep and index its own data.
         */
        @Override
        public void onBindViewHolder(VH holder, int position) {
            BaseListActivity.this.bindViewHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            if (items != null) {
                return items.size();
            }
            return 0;
        }

        public void setItems(List<?> items) {
            if (items != null) {
                this.items = items;
                notifyDataSetChanged();
            }
        }
    }
}
