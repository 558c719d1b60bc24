/*
 * Shows one red packet. start passes its serial number, and onCreate fetches the packet's details
 * by that number. showInfo fills the sender name, the viewer's own amount, the avatar, the remark,
 * the grab summary, and the list of who grabbed how much. The name and amount are observable
 * fields read by the layout. The other views are set directly.
 */
package com.nortanex.wallet.feature.paperdetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nortanex.androidutils.page.easy.EasyLightActivity;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.request.PayRedInfoReq;
import com.nortanex.httpclient.model.response.PayRedInfoResp;
import com.nortanex.wallet.R;
import com.nortanex.wallet.databinding.WalletPaperdetailActivityBinding;

import app.net.DataCallback;
import app.net.MoneyUtils;

/**
 * 红包详情：发送人、本人领到的金额、领取进度与领取记录
 */
public class PaperDetailActivity extends EasyLightActivity<WalletPaperdetailActivityBinding> {

    /**
     * The key must match the one read in onCreate.
     */
    public static void start(Activity activity, String serialNumber) {
        Intent intent = new Intent(activity, PaperDetailActivity.class);
        intent.putExtra("serialNumber", serialNumber);
        activity.startActivity(intent);
    }

    public final ObservableField<String> name = new ObservableField<>("");
    public final ObservableField<String> amount = new ObservableField<>("");

    /**
     * Created with no data. showInfo later supplies the grab list through setNewData.
     */
    private final BaseQuickAdapter<PayRedInfoResp.GrabBean, BaseViewHolder> adapter =
            new BaseQuickAdapter<PayRedInfoResp.GrabBean, BaseViewHolder>(R.layout.wallet_bill_list_item_red, null) {
                @Override
                protected void convert(BaseViewHolder helper, PayRedInfoResp.GrabBean item) {
                    helper.setText(R.id.tv_title, item.getNick());
                    helper.setText(R.id.tv_subtitle, item.getTime());
                    // Each grab's amount is stored in fen and shown in yuan.
                    helper.setText(R.id.tv_rightTitle, MoneyUtils.formatFenToYuan(String.valueOf(item.getAmount())));
                }
            };

    @Override
    protected int getContentViewId() {
        return R.layout.wallet_paperdetail_activity;
    }

    @Override
    protected View getStatusBarView() {
        // The status-bar view here is flContainer, not a separate spacer.
        return binding.flContainer;
    }

    @Override
    protected Integer getStatusBarColor() {
        return Color.parseColor("#F8F8F8");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.setActivity(this);
        binding.titleBar.setTitle("红包详情");
        // The layout manager and adapter are attached before the request, so the list can render
        // as soon as data arrives.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // A missing serial number reaches the request as null.
        new PayRedInfoReq(getIntent().getStringExtra("serialNumber")).get(new DataCallback<PayRedInfoResp>() {
            @Override
            public void onDataSuccess(PayRedInfoResp data) {
                showInfo(data);
            }

            @Override
            public void onDataError(String msg) {
                ToastHelper.show(msg);
            }
        });
    }

    private void showInfo(PayRedInfoResp data) {
        // Sender nick followed by a fixed suffix. A null nick shows as "null".
        name.set(data.getSendnick() + "的红包");
        // Zero or negative means the viewer got nothing, so the amount is blank and the caption
        // below is hidden by the next step.
        amount.set(data.getMyamount() > 0 ? MoneyUtils.formatFenToYuan(String.valueOf(data.getMyamount())) : "");
        binding.ivAvatar.loadUrl(data.getSendavatar());
        binding.tvDesc.setVisibility(data.getMyamount() > 0 ? View.VISIBLE : View.GONE);
        binding.tvTime.setText(data.getRemark());
        // Grab count over total count, then the total in yuan. For example, 3 grabbed of 5 with a
        // total of 1000 fen shows "3/5" and the formatted 1000.
        binding.tvStatus.setText(String.format("已领取%d/%d个，共%s元", data.getGrabnum(), data.getNum(),
                MoneyUtils.formatFenToYuan(String.valueOf(data.getAmount()))));
        // Replaces any earlier rows with the server's grab list.
        adapter.setNewData(data.getGrabs());
    }
}
