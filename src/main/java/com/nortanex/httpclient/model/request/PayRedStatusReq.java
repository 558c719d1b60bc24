/*
 * Queries a red packet's status by serialnumber, added as the only parameter beyond the base ones.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.PayRedStatusResp;

/**
 * 红包状态：是否已领、是否领完或过期
 */
public class PayRedStatusReq extends BaseReq<PayRedStatusResp> {
    private final String serialnumber;

    /**
     * It takes the same serialnumber as the grab and info requests.
     */
    public PayRedStatusReq(String serialnumber) {
        this.serialnumber = serialnumber;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params().append("serialnumber", serialnumber);
    }

    @Override
    public String url() {
        return "/mytio/wallet/redStatus.tio_x";
    }
}
