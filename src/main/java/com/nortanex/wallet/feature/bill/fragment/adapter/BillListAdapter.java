/*
 * Binds BillListItem rows for the bill list. Only item type 1 is registered, and it uses the red
 * row layout. The category name given at construction decides whether each row also shows a reason
 * and a voucher image.
 */
package com.nortanex.wallet.feature.bill.fragment.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.wallet.R;

import java.util.List;

/**
 * 钱包明细 Adapter
 */
public class BillListAdapter extends BaseMultiItemQuickAdapter<BillListItem, BaseViewHolder> {

    /**
     * Compared against "凭证", the same name BillVo.PINGZHENG carries.
     */
    private String name;

    public BillListAdapter(List<BillListItem> data, String name) {
        super(data);
        this.name = name;
        // Type 1 matches the fixed itemType of every BillListItem.
        addItemType(1, R.layout.wallet_bill_list_item_red);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillListItem item) {
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder helper, BillListItem item) {
        // Only type 1 is bound. A row of any other type keeps whatever its layout shows by
        // default.
        switch (item.getItemType()) {
            case 1:
                bindBillItem(helper, item.getData());
                break;
        }
    }

    private void bindBillItem(BaseViewHolder helper, BillItemData data) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvSubtitle = helper.getView(R.id.tv_subtitle);
        TextView tvRightTitle = helper.getView(R.id.tv_rightTitle);
        TextView tvRightSubtitle = helper.getView(R.id.tv_rightSubtitle);
        TextView tvReason = helper.getView(R.id.tv_reason);
        TioImageView ivPingzheng = helper.getView(R.id.iv_pingzheng);

        tvTitle.setText(data.getTitle());
        tvSubtitle.setText(data.getSubtitle());
        tvRightTitle.setText(data.getRightTitle());
        // The color string must be one Color.parseColor accepts, such as "#FF0000", or binding
        // throws.
        tvRightTitle.setTextColor(Color.parseColor(data.getRightTitleColor()));
        tvRightSubtitle.setText(data.getRightSubtitle());

        boolean rightTitleEmpty = TextUtils.isEmpty(data.getRightTitle());
        // An empty right title is removed from the layout so it takes no space.
        tvRightTitle.setVisibility(rightTitleEmpty ? View.GONE : View.VISIBLE);

        if ("凭证".equals(name)) {
            // 原因
            tvReason.setText("原因：" + data.getReason());
            // The reason text is set even when empty, but an empty reason hides the view, so a
            // bare "原因：" never shows.
            tvReason.setVisibility(TextUtils.isEmpty(data.getReason()) ? View.GONE : View.VISIBLE);
            // 凭证
            ivPingzheng.setVisibility(View.VISIBLE);
            ivPingzheng.loadUrl(data.getImageUrl());
        } else {
            // Both views are hidden explicitly because a recycled row may have shown them for the
            // voucher category.
            tvReason.setVisibility(View.GONE);
            ivPingzheng.setVisibility(View.GONE);
        }
    }
}
