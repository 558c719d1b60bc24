/*
 * Requests a wallet client token for the given authtype, the only value appended to the base
 * parameters.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.PayGetClientTokenResp;

/**
 * 钱包客户端令牌：authtype
 */
public class PayGetClientTokenReq extends BaseReq<PayGetClientTokenResp> {
    private final String authtype;

    /**
     * authtype is passed through unchecked; nothing here defines its allowed values.
     */
    public PayGetClientTokenReq(String authtype) {
        this.authtype = authtype;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("authtype", authtype);
    }

    @Override
    public String url() {
        return "/mytio/wallet/clientToken.tio_x";
    }
}
