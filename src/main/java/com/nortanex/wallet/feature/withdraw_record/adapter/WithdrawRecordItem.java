/*
 * Pairs a row's display data with the server list record it was built from, and both fields are
 * final, so an item never changes once built.
 */
package com.nortanex.wallet.feature.withdraw_record.adapter;

import com.nortanex.httpclient.model.response.PayWithholdListResp;

/**
 * A row of the withdraw record list: what it shows and the server record it came from.
 */
public class WithdrawRecordItem {
    private final WithdrawRecordInfo info;
    private final PayWithholdListResp.ListBean bean;

    /**
     * Both arguments are stored as given, with no checks.
     */
    public WithdrawRecordItem(WithdrawRecordInfo info, PayWithholdListResp.ListBean bean) {
        this.info = info;
        this.bean = bean;
    }

    public WithdrawRecordInfo getInfo() {
        return info;
    }

    public PayWithholdListResp.ListBean getBean() {
        return bean;
    }
}
