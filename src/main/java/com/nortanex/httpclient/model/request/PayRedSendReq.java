/*
 * Sends a red packet: seven values fixed at construction are appended to the base parameters in
 * constructor order and posted to the redSend endpoint.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.PayRedSendResp;

/**
 * 发红包：会话、金额（分）、个数、祝福语、类型（1 单聊，2 拼手气，3 普通）、支付密码、时间戳
 */
public class PayRedSendReq extends BaseReq<PayRedSendResp> {
    private final String chatlinkid;
    private final String amount;
    private final String num;
    private final String remark;
    private final String mode;
    private final String paypwd;
    private final String timestamp;

    /**
     * All seven arguments are Strings, so a misordered call still compiles; amount and num are not
     * parsed or checked here.
     */
    public PayRedSendReq(String chatlinkid, String amount, String num, String remark, String mode, String paypwd, String timestamp) {
        this.chatlinkid = chatlinkid;
        this.amount = amount;
        this.num = num;
        this.remark = remark;
        this.mode = mode;
        // paypwd is stored and sent exactly as passed; unlike the login password, no hashing
        // happens in this class.
        this.paypwd = paypwd;
        this.timestamp = timestamp;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("chatlinkid", chatlinkid)
                .append("amount", amount)
                .append("num", num)
                .append("remark", remark)
                .append("mode", mode)
                .append("paypwd", paypwd)
                .append("timestamp", timestamp);
    }

    @Override
    public String url() {
        return "/mytio/wallet/redSend.tio_x";
    }
}
