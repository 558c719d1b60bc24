/*
 * Password login: the raw password is salted and hashed once in the private constructor, and the
 * two factories choose whether a Google authcode goes along.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.LoginResp;

import app.net.Md5Util;
import app.net.PasswordChecker;

/**
 * 账号密码登录
 * 参数
 * loginname    登录名
 * pwd          密码md5：md5("${" + loginname + "}" + 密码)，启用 PasswordChecker 时以 fixedKey 加盐
 * authcode     谷歌验证码（code 40001~40003 后重发时带上）
 */
public class LoginReq extends BaseReq<LoginResp> {
    private final String loginname;
    private final String pwd;
    private final String authcode;

    /**
     * The parameter order is pwd then loginname, the reverse of the field order, and both
     * factories keep it.
     */
    private LoginReq(String pwd, String loginname, String authcode) {
        this.loginname = loginname;
        // The salt is PasswordChecker.fixedKey when checking is enabled, else the login name; e.g.
        // salt alice and password secret hash the text "${alice}secret". The flag is read here, so
        // a later change does not affect a request already built.
        String key = PasswordChecker.enabled ? PasswordChecker.fixedKey : loginname;
        this.pwd = Md5Util.md5Hex("${" + key + "}" + pwd);
        this.authcode = authcode;
    }

    public static LoginReq create(String pwd, String loginname) {
        return new LoginReq(pwd, loginname, null);
    }

    public static LoginReq createWithCode(String pwd, String loginname, String authcode) {
        return new LoginReq(pwd, loginname, authcode);
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("loginname", loginname)
                .append("pwd", pwd)
                .append("authcode", authcode);
    }

    @Override
    public String url() {
        return "/mytio/login.tio_x";
    }
}
