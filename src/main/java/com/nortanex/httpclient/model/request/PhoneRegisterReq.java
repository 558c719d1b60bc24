/*
 * Builds the registration call for phone or account sign-up. The raw password is kept until
 * params() runs; there the login name is worked out and used as the MD5 salt, or
 * PasswordChecker.fixedKey is used when the checker is enabled. A strength rating of the raw
 * password is sent as well. Because hashing happens in params(), setLoginname must be called
 * before it so the chosen name is both sent and used as salt.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.PhoneRegisterResp;

import app.net.Md5Util;
import app.net.PasswordChecker;

/**
 * 注册
 * 参数
 * phone        手机号
 * code         短信验证码
 * nick         昵称
 * countrycode  国家码
 * pwd          密码md5：md5("${" + 登录名 + "}" + 密码)（登录名为空时为手机号），启用 PasswordChecker 时以 fixedKey 加盐
 * email        邮箱
 * codeword     暗语
 * invitecode   邀请码
 * loginname    登录名（账号注册）
 */
public class PhoneRegisterReq extends BaseReq<PhoneRegisterResp> {
    private final String phone;
    private final String code;
    private final String nick;
    private final String countrycode;
    private final String password;
    private final String email;
    private final String codeword;
    private final String invitecode;
    /**
     * Not final and not set by the constructor: only setLoginname writes it, so it can stay null.
     */
    private String loginname;

    public PhoneRegisterReq(String phone, String code, String nick, String countrycode, String password,
                            String email, String codeword, String invitecode) {
        this.phone = phone;
        this.code = code;
        this.nick = nick;
        this.countrycode = countrycode;
        this.password = password;
        this.email = email;
        this.codeword = codeword;
        this.invitecode = invitecode;
    }

    public PhoneRegisterReq setLoginname(String loginname) {
        this.loginname = loginname;
        return this;
    }

    public String getLoginname() {
        // Falls back to the phone when no login name was set or it is empty. For example,
        // loginname "" with phone "555" gives "555".
        return loginname == null || loginname.isEmpty() ? phone : loginname;
    }

    @Override
    public TioMap<String, String> params() {
        // Example with the checker off, no login name, phone "555" and password "abc": the key is
        // "555", so pwd is the MD5 hex of "${555}abc". The strength rating is taken from the raw
        // "abc".
        String key = PasswordChecker.enabled ? PasswordChecker.fixedKey : getLoginname();
        return super.params()
                .append("loginname", getLoginname())
                .append("phone", phone)
                .append("code", code)
                .append("nick", nick)
                .append("countrycode", countrycode)
                .append("pwd", password == null ? null : Md5Util.md5Hex("${" + key + "}" + password))
                .append("pwdRule", PasswordChecker.checkStrength(password))
                .append("email", email)
                .append("codeword", codeword)
                .append("invitecode", invitecode);
    }

    @Override
    public String url() {
        return "/mytio/register/1.tio_x";
    }
}
