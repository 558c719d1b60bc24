/*
 * Requests one page of withdrawal records. The page number is appended unchanged as pageNumber on
 * top of the base parameters, and the reply is parsed as PayWithholdListResp.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.PayWithholdListResp;

/**
 * 提现记录：页码
 */
public class PayWithholdListReq extends BaseReq<PayWithholdListResp> {
    private final String pageNumber;

    public PayWithholdListReq(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("pageNumber", pageNumber);
    }

    @Override
    public String url() {
        return "/mytio/wallet/withholdList.tio_x";
    }
}
