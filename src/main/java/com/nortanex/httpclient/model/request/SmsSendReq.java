/*
 * Asks the server to send an SMS code. The business type, mobile number and human-check ticket are
 * appended exactly as received, and the reply body is read as a String.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

/**
 * 发短信验证码：业务类型、手机号、人机校验票据
 */
public class SmsSendReq extends BaseReq<String> {
    private final String biztype;
    private final String mobile;
    private final String ticket;

    public SmsSendReq(String biztype, String mobile, String ticket) {
        this.biztype = biztype;
        this.mobile = mobile;
        this.ticket = ticket;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("biztype", biztype)
                .append("mobile", mobile)
                .append("ticket", ticket);
    }

    @Override
    public String url() {
        return "/mytio/sms/send.tio_x";
    }
}
