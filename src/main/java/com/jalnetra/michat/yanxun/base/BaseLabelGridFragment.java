/*
 * Abstract grid fragment that pages data into a three-column RecyclerView with pull-to-refresh.
 * Subclasses implement loadPage and the item and footer holder methods, then pass the full list to
 * setData when a page arrives. The page number and a loading flag are shared between the refresh
 * handler and the scroll listener: refresh resets to page 0, the scroll listener asks for page + 1
 * near the end, and setData ends a refresh and resets the listener's count so growth is detected
 * again.
 */
package com.jalnetra.michat.yanxun.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnetra.michat.R;
import com.jalnetra.michat.yanxun.lable.EasyFragment;

import java.util.List;

/**
 * describe: 单列表封装fragment设置 基类
 */
public abstract class BaseLabelGridFragment<VH extends RecyclerView.ViewHolder> extends EasyFragment {
    public BaseLabelGridFragment<VH>.ContentAdapter adapter;
    public LayoutInflater inflater;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    /**
     * 当前页码
     */
    private int page;
    /**
     * Starts true so no extra page is requested before the first data raises the item count above
     * zero.
     */
    private boolean loading = true;
    private EndlessRecyclerOnScrollListener scrollListener;

    @Override
    protected int getLayoutId() {
        return R.layout.nearby_grid_fragment;
    }

    @Override
    protected void onFragmentCreated(Bundle savedInstanceState, boolean isInflate) {
        if (isInflate) {
            initViews();
        }
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.fragment_list_recyview);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.fragment_list_swip);
        inflater = LayoutInflater.from(getActivity());
        refreshLayout.setColorSchemeResources(R.color.text_select,
                R.color.dialog_normal, R.color.color_violet);
        refreshLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        page = 0;
                        loadPage(page);

                        // The flag is set right after the load request, so the scroll listener
                        // waits for page 0 before asking for the next page.
                        loading = true;

                    }
                });
        // 设置列表的一行的个数
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ContentAdapter();
        recyclerView.setAdapter(adapter);

        // 滚动监听
        recyclerView
                .addOnScrollListener(scrollListener = new EndlessRecyclerOnScrollListener());

        loadPage(0);
        page = 0;

    }


    public void setData(List<?> data) {
        if (refreshLayout.isRefreshing()) {
            // After a refresh the list may be shorter than before, e.g. 31 items after 61;
            // resetting previousTotal to 0 lets the listener see 31 > 0 and clear loading, which
            // would otherwise stay true.
            scrollListener.previousTotal = 0;
            refreshLayout.setRefreshing(false);
        }
        // setItems replaces the list, so the caller passes every item to show, not just the new
        // page; a null list is ignored, though the refresh spinner still stops.
        adapter.setItems(data);
    }

    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    public abstract void loadPage(int page);

    class ContentAdapter extends RecyclerView.Adapter<VH> {
        private static final int VIEW_ITEM = 0;
        private static final int VIEW_FOOTER = 1;
        private List<?> items;

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int holderType) {
            // The view type from getItemViewType picks between the subclass's item and footer
            // factories.
            return (holderType == VIEW_ITEM) ? BaseLabelGridFragment.this.createViewHolder(parent)
                    : BaseLabelGridFragment.this.createFooterViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            if (getItemViewType(position) == VIEW_ITEM) {
                BaseLabelGridFragment.this.bindViewHolder(holder, position);
            } else {
                BaseLabelGridFragment.this.bindFooterViewHolder(holder, position);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // An empty list yields only the footer; otherwise positions 0..size-1 are items and
            // position size is the footer.
            if (items.size() == 0) {
                return VIEW_FOOTER;
            }
            return ((position < items.size()) ? VIEW_ITEM : VIEW_FOOTER);
        }

        @Override
        public int getItemCount() {
            // One footer row is added after the items; before the first setData the adapter shows
            // nothing.
            return items != null ? items.size() + 1 : 0;
        }

        public void setItems(List<?> data) {
            if (data != null) {
                this.items = data;
                notifyDataSetChanged();
            }
        }

    }

    public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
        /**
         * 表示最后一个可见项目
         */
        int lastVisibleItem;
        /**
         * 总项目数
         */
        int totalItemCount;
        /**
         * 可见项目数
         */
        int visibleItemCount;
        int startingPageIndex = -1;
        private int previousTotal = 0;

        @Override
        public void onScrolled(RecyclerView rView, int dx, int dy) {
            super.onScrolled(rView, dx, dy);

            RecyclerView.LayoutManager layoutManager = rView.getLayoutManager();

            //首先判断是线性布局管理器，接着判断是网格布局管理器，两者的获取最后一个可见项目位置不同
            if (layoutManager instanceof LinearLayoutManager) {
                lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else if (layoutManager instanceof GridLayoutManager) {
                lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else {
                throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
            //可见项目数
            visibleItemCount = rView.getChildCount();
            //总项目数
            totalItemCount = layoutManager.getItemCount();


            if (loading) {
                // Loading ends only when the item count grows past the last seen total, so an
                // unchanged count keeps further requests blocked.
                if (totalItemCount > previousTotal) {

                    //加载更多完成，修改状态，下一次正常监听   不能放在后面 不然只能加载一次
                    loading = false;
                    previousTotal = totalItemCount;
                }
            }
            // Near the end means the last visible position is within one screenful of the last
            // item: with 31 items, 12 on screen and position 19 visible, 31 - 12 = 19 <= 19 asks
            // for the next page.
            if (!loading && (totalItemCount - visibleItemCount) <= lastVisibleItem) {
                loading = true;
                // page is the fragment's field, so the next request continues from whichever page
                // refresh or earlier scrolls reached.
                page = page + 1;
                loadPage(page);
            }
        }

    }

    public abstract VH createViewHolder(ViewGroup parent);

    public abstract VH createFooterViewHolder(ViewGroup parent);

    public abstract void bindViewHolder(VH holder, int position);

    public abstract void bindFooterViewHolder(VH holder, int position);

}
