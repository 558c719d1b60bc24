/*
 * Logs in with a phone number and the SMS code sent to it. Both are appended unchanged, and the
 * reply is parsed as LoginResp. No password is involved, so nothing is hashed here.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.LoginResp;

/**
 * 短信验证码登录：手机号、发到该手机的验证码
 */
public class SmsLoginReq extends BaseReq<LoginResp> {
    private final String phone;
    private final String code;

    public SmsLoginReq(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("phone", phone)
                .append("code", code);
    }

    @Override
    public String url() {
        return "/mytio/smsLogin.tio_x";
    }
}
