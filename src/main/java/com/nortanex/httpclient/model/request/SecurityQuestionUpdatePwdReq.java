/*
 * Resets a password after a security question is answered. The constructor rates the plain
 * password with PasswordChecker.checkStrength and then keeps only an MD5 hex digest of it, never
 * the plain text. params sends the login name, question id, answer, digest and strength rating
 * together.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

import app.net.Md5Util;
import app.net.PasswordChecker;

/**
 * 参数
 * loginName        登录名
 * questionId       问题id
 * answer           回答
 * password         密码md5
 * pwdRule          密码难度
 */
public class SecurityQuestionUpdatePwdReq extends BaseReq<String> {
    @Override
    public String url() {
        return "/mytio/register/securityQuestionUpdatePwd.tio_x";
    }

    private String loginName;
    private String questionId;
    private String answer;
    private String password;
    private final String pwdRule;

    public SecurityQuestionUpdatePwdReq(String loginName, String questionId, String answer, String password) {
        this.loginName = loginName;
        this.questionId = questionId;
        this.answer = answer;
        // Strength is rated before hashing because only the plain text can be judged; the result
        // is sent as pwdRule.
        this.pwdRule = PasswordChecker.checkStrength(password);
        // The salt depends on PasswordChecker.enabled: it is the shared fixedKey when that is set,
        // otherwise the login name. Either way it is wrapped in ${ and } ahead of the password, so
        // login name alice with password pw hashes ${alice}pw.
        if (PasswordChecker.enabled) {
            // 走固定fixedKey进行md5(fixedKey+password)加密
            this.password = Md5Util.md5Hex("${" + PasswordChecker.fixedKey + "}" + password);
        } else {
            // 走固定loginName进行md5加密：md5(loginName+password)
            this.password = Md5Util.md5Hex("${" + loginName + "}" + password);
        }
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("loginName", loginName)
                .append("questionId", questionId)
                .append("answer", answer)
                .append("password", password)
                .append("pwdRule", pwdRule);
    }

    @Override
    public Type bodyType() {
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }
}
