/*
 * Result of placing a withdrawal order: the withholdId naming it, with a client token and two menu
 * titles returned alongside, all strings behind getters.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;

/**
 * 提现下单结果
 */
public class PayWithholdResp implements Serializable {
    private String clientToken;
    private String menuTitle;
    private String subMenuTitle;
    private String withholdId;

    public String getClientToken() {
        return clientToken;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public String getSubMenuTitle() {
        return subMenuTitle;
    }

    public String getWithholdId() {
        return withholdId;
    }
}
