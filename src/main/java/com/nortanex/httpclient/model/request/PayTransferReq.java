/*
 * Builds the wallet transfer call. The five constructor values are kept exactly as given, and each
 * params() call appends them under their own keys after the base request's parameters. Nothing is
 * checked or converted here, so amount and timestamp must already be strings in the form the
 * server expects.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

/**
 * 转账：收款人、金额（分）、备注、支付密码、时间戳
 */
public class PayTransferReq extends BaseReq<String> {
    private final String touid;
    private final String amount;
    private final String remark;
    private final String paypwd;
    private final String timestamp;

    public PayTransferReq(String touid, String amount, String remark, String paypwd, String timestamp) {
        this.touid = touid;
        this.amount = amount;
        this.remark = remark;
        this.paypwd = paypwd;
        this.timestamp = timestamp;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("touid", touid)
                .append("amount", amount)
                .append("remark", remark)
                .append("paypwd", paypwd)
                .append("timestamp", timestamp);
    }

    @Override
    public String url() {
        return "/mytio/wallet/transfer.tio_x";
    }
}
