/*
 * Sends the captcha token and the user's answer to /captcha/check; the String response is the
 * ticket handed on when the answer passes.
 */
package com.lanrafen.verification.model;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

/**
 * 提交验证题答案；通过时返回一次性的验证票据（发短信等接口凭此放行）
 */
public class CaptchaCheckReq extends BaseReq<String> {

    private final String token;
    private final String answer;

    public CaptchaCheckReq(String token, String answer) {
        this.token = token;
        this.answer = answer;
    }

    @Override
    public String url() {
        return "/captcha/check";
    }

    @Override
    public TioMap<String, String> params() {
        // Adds the two fields on top of whatever parameters the base request already supplies.
        return super.params()
                .append("token", token)
                .append("answer", answer);
    }
}
