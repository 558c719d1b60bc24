/*
 * Places an app recharge order: the int paytype is turned into text and the already formatted
 * amount string is sent as given, both added to the base parameters; the answer is read as
 * PayResp.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.PayResp;

/**
 * APP 充值下单：支付方式、金额
 */
public class WalletRechargeAppReq extends BaseReq<PayResp> {
    private final int paytype;
    private final String amount;

    public WalletRechargeAppReq(int paytype, String amount) {
        this.paytype = paytype;
        this.amount = amount;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("paytype", String.valueOf(paytype))
                .append("amount", amount);
    }

    @Override
    public String url() {
        return "/mytio/wallet/rechargeApp.tio_x";
    }
}
