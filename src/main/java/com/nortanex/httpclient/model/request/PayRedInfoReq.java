/*
 * Loads a red packet's details by serialnumber, the only value added to the base parameters.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.PayRedInfoResp;

/**
 * 红包详情：发送人、金额、领取记录
 */
public class PayRedInfoReq extends BaseReq<PayRedInfoResp> {
    private final String serialnumber;

    /**
     * It takes the same single argument as the grab and status requests, so one serial number
     * serves all three calls.
     */
    public PayRedInfoReq(String serialnumber) {
        this.serialnumber = serialnumber;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params().append("serialnumber", serialnumber);
    }

    @Override
    public String url() {
        return "/mytio/wallet/redInfo.tio_x";
    }
}
