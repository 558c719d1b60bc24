/*
 * Starts a wallet recharge for the given amount, appended as the only extra parameter; the amount
 * stays a String and is not parsed.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.PayRechargeResp;

/**
 * 充值：金额
 */
public class PayRechargeReq extends BaseReq<PayRechargeResp> {
    private final String amount;

    public PayRechargeReq(String amount) {
        this.amount = amount;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("amount", amount);
    }

    @Override
    public String url() {
        return "/mytio/wallet/recharge.tio_x";
    }
}
