/*
 * Fetches a captcha: the token must go back with the answer, and the word is shown to the user.
 */
package com.lanrafen.verification.model;

import com.nortanex.httpclient.model.BaseReq;

/**
 * 获取一道图形验证题：返回 token 与要输入的字符
 */
public class CaptchaGetReq extends BaseReq<CaptchaGetReq.Data> {

    @Override
    public String url() {
        return "/captcha/get";
    }

    public static class Data {
        public String token;
        public String word;
    }
}
