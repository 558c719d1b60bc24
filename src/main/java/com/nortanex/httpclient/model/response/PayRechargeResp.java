/*
 * Result of placing a recharge order: the order id plus a client token and two menu titles that
 * come back with it, all strings behind getters.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;

/**
 * 充值下单结果
 */
public class PayRechargeResp implements Serializable {
    private String clientToken;
    private String menuTitle;
    private String subMenuTitle;
    private String orderId;

    public String getClientToken() {
        return clientToken;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public String getSubMenuTitle() {
        return subMenuTitle;
    }

    public String getOrderId() {
        return orderId;
    }
}
