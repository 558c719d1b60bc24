/*
 * Changes the current user's signature text, sent unchanged under sign on top of the base
 * parameters. The reply body is Void.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

/**
 * 修改签名：sign
 */
public class UpdateSignReq extends BaseReq<Void> {
    private final String sign;

    public UpdateSignReq(String sign) {
        this.sign = sign;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("sign", sign);
    }

    @Override
    public String url() {
        return "/mytio/user/updateSign.tio_x";
    }
}
