/*
 * Starts password recovery for one login name, sent as loginname on top of the base parameters.
 * The response body type is Void, so only the outcome of the call matters.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

/**
 * 找回密码：loginname
 */
public class RetrievePwdReq extends BaseReq<Void> {
    private final String loginname;

    public RetrievePwdReq(String loginname) {
        this.loginname = loginname;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("loginname", loginname);
    }

    @Override
    public String url() {
        return "/mytio/user/retrievePwd.tio_x";
    }
}
