/*
 * App recharge order result: orderNo, payChannel and payType are the values
 * WalletRechargeOrderStatusReq takes to poll the order, while orderInfo, payUrl, resultUrl and the
 * int webPayFlag carry the payment data.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;

/**
 * APP 充值下单结果
 */
public class PayResp implements Serializable {
    private String orderNo;
    private String orderInfo;
    private String payChannel;
    private int payType;
    private String payUrl;
    private String resultUrl;
    private int webPayFlag;

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public int getPayType() {
        return payType;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getResultUrl() {
        return resultUrl;
    }

    public int getWebPayFlag() {
        return webPayFlag;
    }
}
