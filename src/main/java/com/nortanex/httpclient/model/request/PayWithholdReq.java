/*
 * Starts a withdrawal for the given amount. The amount is sent unchanged as the amount parameter
 * alongside the base parameters, and the reply is parsed as PayWithholdResp.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.PayWithholdResp;

/**
 * 提现：金额
 */
public class PayWithholdReq extends BaseReq<PayWithholdResp> {
    private final String amount;

    public PayWithholdReq(String amount) {
        this.amount = amount;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("amount", amount);
    }

    @Override
    public String url() {
        return "/mytio/wallet/withhold.tio_x";
    }
}
