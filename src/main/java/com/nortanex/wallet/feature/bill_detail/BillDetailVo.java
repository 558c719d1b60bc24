/*
 * Serializable snapshot of one bill for the detail page. It holds five public strings built from
 * the list's server record.
 */
package com.nortanex.wallet.feature.bill_detail;

import com.nortanex.httpclient.model.response.PayGetWalletItemsResp;
import com.nortanex.wallet.feature.bill.fragment.adapter.BillItemData;

import java.io.Serializable;

/**
 * One bill as the detail page shows it, built from the bill list's server record.
 */
public class BillDetailVo implements Serializable {
    public String title;
    public String time;
    public String amount;
    public String status;
    public String orderId;

    public static BillDetailVo getInstance(PayGetWalletItemsResp.ListBean bean) {
        // Routes through BillItemData so the detail page shows the same signed amount and status
        // fallback as the list row. For example, an income of "12.50" arrives here as "+12.50".
        BillItemData data = new BillItemData();
        data.setTitle(bean.getTitle());
        data.setTime(bean.getTime());
        data.bindAmount(bean);
        data.bindStatus(bean);
        data.bindOrderId(bean);
        BillDetailVo vo = new BillDetailVo();
        vo.title = data.getTitle();
        vo.time = data.getSubtitle();
        vo.amount = data.getRightTitle();
        vo.status = data.getRightSubtitle();
        // The colour computed by BillItemData is not copied, so the detail page has no colour for
        // the amount.
        vo.orderId = data.getOrderId();
        return vo;
    }
}
