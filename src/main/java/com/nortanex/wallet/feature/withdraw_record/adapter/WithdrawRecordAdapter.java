/*
 * Fills each withdraw record row from the item's WithdrawRecordInfo, reusing the red bill row
 * layout.
 */
package com.nortanex.wallet.feature.withdraw_record.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nortanex.wallet.R;

import java.util.List;

/**
 * Withdraw record rows in the bill row layout: title and time on the left, amount and status on
 * the right.
 */
public class WithdrawRecordAdapter extends BaseQuickAdapter<WithdrawRecordItem, BaseViewHolder> {

    public WithdrawRecordAdapter(List<WithdrawRecordItem> data) {
        super(R.layout.wallet_bill_list_item_red, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawRecordItem item) {
        WithdrawRecordInfo info = item.getInfo();
        helper.setText(R.id.tv_title, info.getTitle());
        helper.setText(R.id.tv_subtitle, info.getTime());
        // Amounts show as outgoing with a leading minus, so "50.00" becomes "-50.00", and a null
        // amount shows an empty string instead of "-null".
        helper.setText(R.id.tv_rightTitle, info.getAmount() == null ? "" : "-" + info.getAmount());
        // The status is already a word, set through setStatus.
        helper.setText(R.id.tv_rightSubtitle, info.getStatus());
    }
}
