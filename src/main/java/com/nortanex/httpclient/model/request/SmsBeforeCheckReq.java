/*
 * Runs a check before an SMS code is sent. The business type and mobile number are passed as
 * given, no human-check ticket is included, unlike the send request, and the reply body is read as
 * a String.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

/**
 * 发短信前检查：业务类型、手机号
 */
public class SmsBeforeCheckReq extends BaseReq<String> {
    private final String biztype;
    private final String mobile;

    public SmsBeforeCheckReq(String biztype, String mobile) {
        this.biztype = biztype;
        this.mobile = mobile;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("biztype", biztype)
                .append("mobile", mobile);
    }

    @Override
    public String url() {
        return "/mytio/sms/beforeCheck.tio_x";
    }
}
