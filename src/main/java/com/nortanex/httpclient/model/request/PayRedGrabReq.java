/*
 * Grabs a red packet by serialnumber; it shares its parameter and response type with PayRedInfoReq
 * and differs only in endpoint.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.PayRedInfoResp;

/**
 * 抢红包：成功后返回红包详情（含本人领取金额）
 */
public class PayRedGrabReq extends BaseReq<PayRedInfoResp> {
    private final String serialnumber;

    /**
     * serialnumber identifies the packet and is sent as is.
     */
    public PayRedGrabReq(String serialnumber) {
        this.serialnumber = serialnumber;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params().append("serialnumber", serialnumber);
    }

    @Override
    public String url() {
        return "/mytio/wallet/redGrab.tio_x";
    }
}
