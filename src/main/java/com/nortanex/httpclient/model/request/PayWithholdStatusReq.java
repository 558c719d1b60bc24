/*
 * Looks up one withdrawal by its id. The response type is PayWithholdListResp.ListBean, so the
 * reply has the same shape as one entry of the withdrawal list, and code that handles list items
 * can handle this result too.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.PayWithholdListResp;

/**
 * 提现单状态：提现单号，答复同提现记录的一条
 */
public class PayWithholdStatusReq extends BaseReq<PayWithholdListResp.ListBean> {
    private final String withholdid;

    public PayWithholdStatusReq(String withholdid) {
        this.withholdid = withholdid;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("withholdid", withholdid);
    }

    @Override
    public String url() {
        return "/mytio/wallet/withholdStatus.tio_x";
    }
}
