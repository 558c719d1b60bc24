/*
 * Pages through red packet records: type and pageNumber are appended to the base parameters and
 * sent to the redRecord endpoint.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.PayRedRecordResp;

/**
 * 红包记录：type 1 收到的，2 发出的；分页
 */
public class PayRedRecordReq extends BaseReq<PayRedRecordResp> {
    private final String type;
    private final String pageNumber;

    /**
     * type comes first; both are Strings, so swapping them still compiles.
     */
    public PayRedRecordReq(String type, String pageNumber) {
        this.type = type;
        this.pageNumber = pageNumber;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("type", type)
                .append("pageNumber", pageNumber);
    }

    @Override
    public String url() {
        return "/mytio/wallet/redRecord.tio_x";
    }
}
