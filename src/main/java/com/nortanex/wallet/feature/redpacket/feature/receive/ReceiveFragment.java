/*
 * Shows one kind of red-packet record with its total amount and count, filled from paged
 * PayRedRecordReq calls. load(n) is the only entry point. Creation and pull-to-refresh ask for
 * page 1, which replaces the list; the adapter's load-more asks for page + 1, which appends. The
 * page field moves only when a response succeeds, so a failed load-more asks for the same page
 * again. recordType() picks which records the server returns and is the hook SendFragment
 * overrides.
 */
package com.nortanex.wallet.feature.redpacket.feature.receive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nortanex.androidutils.page.TioFragment;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.request.PayRedRecordReq;
import com.nortanex.httpclient.model.response.PayRedRecordResp;
import com.nortanex.wallet.R;
import com.nortanex.wallet.databinding.WalletRedpacketReceiveFragmentBinding;

import app.net.DataCallback;
import app.net.MoneyUtils;

/**
 * 收到的红包：合计金额与个数，以及逐条记录（下拉刷新、上拉加载）
 */
public class ReceiveFragment extends TioFragment {

    /** 记录类型：1 收到的，2 发出的 */
    protected String recordType() {
        return "1";
    }

    private WalletRedpacketReceiveFragmentBinding binding;
    private RecordAdapter adapter;
    /**
     * Last page number that loaded successfully, counted from 1, so the first load-more asks for
     * page 2.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = WalletRedpacketReceiveFragmentBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        adapter = new RecordAdapter();
        binding.recordList.setLayoutManager(new LinearLayoutManager(getContext()));
        // page + 1 is read when load-more fires, not when the listener is set; after pages 1 and 2
        // have loaded, it asks for 3.
        adapter.setOnLoadMoreListener(() -> load(page + 1), binding.recordList);
        binding.recordList.setAdapter(adapter);
        // Refresh always restarts at page 1, but the page field goes back to 1 only when that
        // request succeeds.
        binding.refreshLayout.setOnRefreshListener(() -> load(1));
        load(1);
        return binding.getRoot();
    }

    /**
     * Both callbacks stop the refresh spinner, so neither outcome leaves it running. The totals
     * are overwritten from each successful response rather than added up across pages.
     */
    private void load(int pageNumber) {
        new PayRedRecordReq(recordType(), String.valueOf(pageNumber)).get(new DataCallback<PayRedRecordResp>() {
            @Override
            public void onDataSuccess(PayRedRecordResp data) {
                // Set only here, on success, so after a failure page keeps its last good value.
                page = pageNumber;
                binding.refreshLayout.setRefreshing(false);
                binding.amountText.setText(MoneyUtils.formatFenToYuan(String.valueOf(data.getTotalamount())));
                binding.countText.setText(String.valueOf(data.getTotalcount()));
                // Page 1 replaces the whole list through setNewData. Later pages append, and a
                // null list from the server is never passed to addData.
                if (pageNumber == 1) {
                    adapter.setNewData(data.getList());
                } else if (data.getList() != null) {
                    adapter.addData(data.getList());
                }
                // loadMoreEnd stops further load-more requests once the server marks the last
                // page; loadMoreComplete lets the next scroll to the end trigger another load.
                if (data.isLastPage()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onDataError(String msg) {
                binding.refreshLayout.setRefreshing(false);
                // Also runs when a refresh fails, because the callback does not know which kind of
                // load it served.
                adapter.loadMoreFail();
                ToastHelper.show(msg);
            }
        });
    }

    /**
     * Row adapter for wallet_bill_list_item_red. It starts with null data, and each row shows the
     * nick, the time and the amount passed through formatFenToYuan.
     */
    private static class RecordAdapter extends BaseQuickAdapter<PayRedRecordResp.RecordBean, BaseViewHolder> {
        RecordAdapter() {
            super(R.layout.wallet_bill_list_item_red, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, PayRedRecordResp.RecordBean item) {
            helper.setText(R.id.tv_title, item.getNick());
            helper.setText(R.id.tv_subtitle, item.getTime());
            helper.setText(R.id.tv_rightTitle, MoneyUtils.formatFenToYuan(String.valueOf(item.getAmount())));
        }
    }
}
