/*
 * Binds a phone number or email to the current account using a verification code. The optional
 * password is hashed in the constructor, so only its digest is kept, and params() copies all four
 * fields as they are.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

import app.net.Md5Util;
import app.net.PasswordChecker;

/**
 * 绑定手机号 / 邮箱
 * 参数
 * updateType   2 手机号，3 邮箱
 * userKey      手机号或邮箱
 * code         发到该手机号或邮箱的验证码
 * pwd          登录密码md5（可空），启用 PasswordChecker 时以 fixedKey 加盐
 */
public class UserBindReq extends BaseReq<Void> {
    private final String updateType;
    private final String userKey;
    private final String code;
    private final String pwd;

    public UserBindReq(String updateType, String userKey, String code, String pwd) {
        this.updateType = updateType;
        this.userKey = userKey;
        this.code = code;
        // 以密码本身加盐（同 UpdatePwdReq）
        this.pwd = pwd == null ? null : Md5Util.md5Hex("${" + (PasswordChecker.enabled ? PasswordChecker.fixedKey : pwd) + "}" + pwd);
    }

    /**
     * A null pwd is not hashed and is appended as null. updateType is not checked against the
     * allowed values on this side.
     */
    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("updateType", updateType)
                .append("userKey", userKey)
                .append("code", code)
                .append("pwd", pwd);
    }

    @Override
    public String url() {
        return "/mytio/user/bind.tio_x";
    }
}
