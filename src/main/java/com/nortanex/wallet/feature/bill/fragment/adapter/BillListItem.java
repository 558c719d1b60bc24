/*
 * Wraps one bill row's display data together with an optional response bean, and always reports
 * item type 1 for BillListAdapter. The one-argument constructor leaves the bean null, and
 * BillFragment ignores taps on such rows.
 */
package com.nortanex.wallet.feature.bill.fragment.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.nortanex.httpclient.model.response.PayGetWalletItemsResp;

public class BillListItem implements MultiItemEntity {

    public BillListItem(BillItemData data) {
        this.data = data;
    }

    public BillListItem(BillItemData data, PayGetWalletItemsResp.ListBean bean) {
        this.data = data;
        this.bean = bean;
    }

    private final int itemType = 1;
    private final BillItemData data;
    private PayGetWalletItemsResp.ListBean bean;

    public BillItemData getData() {
        return data;
    }

    public PayGetWalletItemsResp.ListBean getBean() {
        return bean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
