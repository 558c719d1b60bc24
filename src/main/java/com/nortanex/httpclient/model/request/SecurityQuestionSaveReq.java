/*
 * Saves the current user's security questions. The codeword arrives as an already-built string, so
 * the caller must produce the JSON; this class neither parses nor checks it.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

/**
 * 保存当前用户的密保问题：codeword 为问题 id 与答案的 JSON（同注册时的 codeword）
 */
public class SecurityQuestionSaveReq extends BaseReq<Void> {
    private final String codeword;

    public SecurityQuestionSaveReq(String codeword) {
        this.codeword = codeword;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params().append("codeword", codeword);
    }

    @Override
    public String url() {
        return "/mytio/user/securityQuestion.tio_x";
    }
}
