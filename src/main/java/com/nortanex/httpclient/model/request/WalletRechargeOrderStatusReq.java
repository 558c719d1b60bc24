/*
 * Polls the state of a recharge order. Its three values match what a PayResp from
 * WalletRechargeAppReq offers through getPayType, getPayChannel and getOrderNo; paytype is turned
 * into text and the other two go as given, and the answer is left untyped as Object.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

/**
 * 充值订单状态：支付方式、渠道、订单号
 */
public class WalletRechargeOrderStatusReq extends BaseReq<Object> {
    private final int paytype;
    private final String paychannel;
    private final String orderno;

    public WalletRechargeOrderStatusReq(int paytype, String paychannel, String orderno) {
        this.paytype = paytype;
        this.paychannel = paychannel;
        this.orderno = orderno;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("paytype", String.valueOf(paytype))
                .append("paychannel", paychannel)
                .append("orderno", orderno);
    }

    @Override
    public String url() {
        return "/mytio/wallet/rechargeOrderStatus.tio_x";
    }
}
