/*
 * Read-only holder of the wallet client token and the menu title the server returns with it.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;

/**
 * 钱包客户端令牌
 */
public class PayGetClientTokenResp implements Serializable {
    private String clientToken;
    private String menuTitle;

    public String getClientToken() {
        return clientToken;
    }

    public String getMenuTitle() {
        return menuTitle;
    }
}
