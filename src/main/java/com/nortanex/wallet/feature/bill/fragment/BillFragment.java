/*
 * Shows one bill category as a paged list; the category's BillVo is kept in the fragment
 * arguments. The presenter is created in onActivityCreated and reloaded. It calls back
 * showLoading, which builds the adapter and listeners, then showItems for a first page or refresh,
 * and showItemsPaged for each further page. Swipe-to-refresh calls loadFirstPage, scrolling to the
 * end calls loadNextPage, and tapping a row opens BillDetailActivity. showItems and showItemsPaged
 * use the adapter, so showLoading must run before them.
 */
package com.nortanex.wallet.feature.bill.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nortanex.androidutils.page.TioFragment;
import com.nortanex.androidutils.util.ClickUtils;
import com.nortanex.httpclient.model.response.PayGetWalletItemsResp;
import com.nortanex.wallet.R;
import com.nortanex.wallet.databinding.WalletBillFragmentBinding;
import com.nortanex.wallet.feature.bill.fragment.adapter.BillListAdapter;
import com.nortanex.wallet.feature.bill.fragment.adapter.BillListItem;
import com.nortanex.wallet.feature.bill_detail.BillDetailActivity;
import com.nortanex.wallet.feature.bill_detail.BillDetailVo;

import java.util.List;

import app.net.PayWalletItemsContract;
import app.net.PayWalletItemsPresenterImpl;

/**
 * 钱包明细 Fragment
 */
public class BillFragment extends TioFragment implements PayWalletItemsContract.PayWalletItemsView {

    /**
     * Keeping the BillVo in the arguments Bundle lets it be restored when the fragment is
     * recreated.
     */
    public static BillFragment newInstance(BillVo bill) {
        BillFragment f = new BillFragment();
        Bundle b = new Bundle();
        b.putSerializable("KEY_BILL_VO", bill);
        f.setArguments(b);
        return f;
    }

    @Override
    public BillVo getBill() {
        // A fragment created without newInstance has null arguments, and this line then throws
        // NullPointerException.
        Bundle b = getArguments();
        return (BillVo) b.getSerializable("KEY_BILL_VO");
    }

    private WalletBillFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = WalletBillFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    private PayWalletItemsPresenterImpl presenter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created after onCreateView, because its callbacks touch the binding.
        presenter = new PayWalletItemsPresenterImpl(this);
        presenter.reload();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching here stops callbacks to views that are being destroyed.
        presenter.detachView();
    }

    @Override
    public void showItems(boolean isSuc, List<BillListItem> billVoList) {
        if (isSuc) {
            // On success the list is replaced and the empty view is set only for an empty result.
            // On failure the current rows stay.
            adapter.setNewData(billVoList);
            if (CollectionUtils.isEmpty(billVoList)) {
                View emptyView = getLayoutInflater().inflate(R.layout.wallet_bill_list_empty, (ViewGroup) binding.recyclerView.getParent(), false);
                adapter.setEmptyView(emptyView);
            }
        }
        // Runs on success and on failure, so the refresh spinner always stops.
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showItemsPaged(boolean isSuc, boolean isNoMore, List<BillListItem> billVoList) {
        if (isSuc) {
            // A successful page with null data still completes or ends loading below.
            if (billVoList != null) {
                adapter.addData(billVoList);
            }
            if (isNoMore) {
                // loadMoreEnd stops further load-more triggers. loadMoreComplete lets the next
                // scroll to the end request another page.
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showLoading() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each call builds a new adapter with no data, so it also clears any rows already shown.
        // The category name lets the adapter switch on the voucher layout.
        adapter = new BillListAdapter(null, getBill().name);
        adapter.setOnLoadMoreListener(this::onLoadMore, binding.recyclerView);
        adapter.setOnItemClickListener(this::onItemClick);
        binding.recyclerView.setAdapter(adapter);
        binding.swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private BillListAdapter adapter;

    private void onLoadMore() {
        presenter.loadNextPage();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isViewClickAllowed(view)) {
            // Reads from the field rather than the callback's adapter parameter. Both refer to the
            // same list adapter.
            BillListItem billListItem = (BillListItem) this.adapter.getData().get(position);
            PayGetWalletItemsResp.ListBean listBean = billListItem.getBean();
            // Rows built without a response bean open nothing.
            if (listBean != null) {
                BillDetailVo billDetailVo = BillDetailVo.getInstance(listBean);
                BillDetailActivity.start(getHostActivity(), billDetailVo);
            }
        }
    }

    private void onRefresh() {
        presenter.loadFirstPage();
    }
}
