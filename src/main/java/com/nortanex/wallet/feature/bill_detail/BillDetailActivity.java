/*
 * Shows one bill on a detail page. start puts a BillDetailVo into the intent as a Serializable
 * under "vo". onCreate reads it back and fills the title, amount, status, time and order id views.
 * With no extra, the fields keep their layout defaults.
 */
package com.nortanex.wallet.feature.bill_detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.nortanex.androidutils.page.easy.EasyLightActivity;
import com.nortanex.wallet.R;
import com.nortanex.wallet.databinding.WalletBillDetailActivityBinding;

/**
 * 账单详情：标题、金额、状态、时间、订单号
 */
public class BillDetailActivity extends EasyLightActivity<WalletBillDetailActivityBinding> {

    public static void start(Activity activity, BillDetailVo vo) {
        Intent intent = new Intent(activity, BillDetailActivity.class);
        // The key must match the one read in onCreate.
        intent.putExtra("vo", vo);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wallet_bill_detail_activity;
    }

    @Override
    protected View getStatusBarView() {
        return binding.statusBar;
    }

    @Override
    protected Integer getStatusBarColor() {
        // Colour applied behind the status-bar view returned above.
        return Color.parseColor("#F8F8F8");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the layout's expressions this activity before any view is filled.
        binding.setActivity(this);
        binding.titleBar.setTitle("账单详情");
        BillDetailVo vo = (BillDetailVo) getIntent().getSerializableExtra("vo");
        // A missing or wrong-typed extra leaves the page showing only the title bar text.
        if (vo != null) {
            binding.tvTitle.setText(vo.title);
            binding.tvAmount.setText(vo.amount);
            binding.tvStatus.setText(vo.status);
            binding.tvTime.setText(vo.time);
            // With a null order id the line is empty rather than showing the label with "null".
            binding.tvOrderId.setText(vo.orderId == null ? "" : "订单号：" + vo.orderId);
        }
    }
}
