/*
 * Shows the user's withdraw records as a paged list with pull-to-refresh, and opens a detail
 * screen when a row is tapped. onCreate builds a WithdrawRecordPresenter and calls loadData, and
 * the presenter then drives the screen through the contract callbacks. showLoading must run before
 * showRecords or showRecordsPage, because it creates the adapter they use. A refresh asks the
 * presenter for the first page, and scrolling to the end asks it for the next page.
 */
package com.nortanex.wallet.feature.withdraw_record;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.nortanex.androidutils.page.easy.EasyLightActivity;
import com.nortanex.wallet.R;
import com.nortanex.wallet.databinding.WalletWithdrawRecordActivityBinding;
import com.nortanex.wallet.feature.withdraw_detail.WithdrawDetailActivity;
import com.nortanex.wallet.feature.withdraw_record.adapter.WithdrawRecordAdapter;
import com.nortanex.wallet.feature.withdraw_record.adapter.WithdrawRecordItem;

import java.util.List;

import app.net.WithdrawRecordContract;
import app.net.WithdrawRecordPresenter;

/**
 * 提现记录：分页列表，下拉刷新，点击查看详情
 */
public class WithdrawRecordActivity extends EasyLightActivity<WalletWithdrawRecordActivityBinding> implements WithdrawRecordContract.View {

    public static void start(Context context) {
        context.startActivity(new Intent(context, WithdrawRecordActivity.class));
    }

    private WithdrawRecordPresenter presenter;
    private WithdrawRecordAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.wallet_withdraw_record_activity;
    }

    @Override
    protected View getStatusBarView() {
        return binding.container;
    }

    @Override
    protected Integer getStatusBarColor() {
        return Color.parseColor("#F8F8F8");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.setActivity(this);
        binding.titleBar.setTitle("提现记录");
        presenter = new WithdrawRecordPresenter(this);
        presenter.loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the presenter's tie to this view as the screen is destroyed, and this is the last
        // presenter call the screen makes.
        presenter.detachView();
    }

    @Override
    public void showLoading() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data, and rows arrive later through setNewData or addData.
        adapter = new WithdrawRecordAdapter(null);
        // Load-more is bound to this RecyclerView, so reaching the end asks the presenter for the
        // next page, and showRecordsPage answers it.
        adapter.setOnLoadMoreListener(() -> presenter.loadNextPage(), binding.recyclerView);
        // Looks up the row at the clicked position in the adapter's current data and passes its
        // display info to the detail screen.
        adapter.setOnItemClickListener((a, view, position) ->
                WithdrawDetailActivity.start(this, adapter.getData().get(position).getInfo()));
        binding.recyclerView.setAdapter(adapter);
        binding.swipeRefresh.setOnRefreshListener(() -> presenter.loadFirstPage());
    }

    @Override
    public void showRecords(boolean isSuccess, List<WithdrawRecordItem> items) {
        // A failed first-page load keeps the rows already shown, and the refresh spinner stops in
        // either case.
        if (isSuccess) {
            adapter.setNewData(items);
        }
        binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void showRecordsPage(boolean isSuccess, boolean isLastPage, List<WithdrawRecordItem> items) {
        // On failure the load-more footer goes into its failed state and no rows are added.
        if (!isSuccess) {
            adapter.loadMoreFail();
            return;
        }
        if (items != null) {
            adapter.addData(items);
        }
        // loadMoreEnd marks that no further pages exist, while loadMoreComplete lets the next
        // scroll to the end trigger another load.
        if (isLastPage) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }
}
