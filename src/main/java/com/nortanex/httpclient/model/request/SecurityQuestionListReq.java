/*
 * Fetches security questions. With the no-argument constructor, loginName stays null and is still
 * appended; the one-argument form sends the given name. The field is written only by that
 * constructor.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.SecurityQuestionListResp;

/**
 * 密保问题列表（可带 loginName 取该账号设置的问题）
 */
public class SecurityQuestionListReq extends BaseReq<SecurityQuestionListResp> {
    private String loginName;

    public SecurityQuestionListReq() {
    }

    public SecurityQuestionListReq(String loginName) {
        this.loginName = loginName;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params().append("loginName", loginName);
    }

    @Override
    public String url() {
        return "/mytio/register/securityQuestionList.tio_x";
    }
}
