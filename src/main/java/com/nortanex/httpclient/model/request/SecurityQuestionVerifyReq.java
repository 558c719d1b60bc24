/*
 * Checks one security answer for an account. The login name, question id and answer are stored as
 * given and appended under loginName, questionId and answer on every params() call. The answer is
 * sent as typed, with no hashing or trimming, and the reply body is read as a String.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

/**
 * 校验密保答案：loginName、questionId、answer
 */
public class SecurityQuestionVerifyReq extends BaseReq<String> {
    private final String loginName;
    private final String questionId;
    private final String answer;

    public SecurityQuestionVerifyReq(String loginName, String questionId, String answer) {
        this.loginName = loginName;
        this.questionId = questionId;
        this.answer = answer;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("loginName", loginName)
                .append("questionId", questionId)
                .append("answer", answer);
    }

    @Override
    public String url() {
        return "/mytio/register/securityQuestionVerify.tio_x";
    }
}
