/*
 * Builds the register-by-phone request that also binds an email, sending the phone, the email, the
 * hashed password and the SMS code to a fixed path. The password is hashed once in the
 * constructor, so params() only copies stored values into the map.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.PhoneRegisterBindEmailResp;

import app.net.Md5Util;
import app.net.PasswordChecker;

/**
 * 手机注册并绑定邮箱：手机、邮箱、密码、短信验证码
 */
public class PhoneRegisterBindEmailReq extends BaseReq<PhoneRegisterBindEmailResp> {
    private final String phone;
    private final String email;
    private final String pwd;
    private final String code;

    /**
     * A null password stays null and is not hashed. The other three values are stored as given,
     * with no checks.
     */
    public PhoneRegisterBindEmailReq(String phone, String email, String pwd, String code) {
        this.phone = phone;
        this.email = email;
        // 以手机号（其登录名）加盐，同 PhoneRegisterReq
        this.pwd = pwd == null ? null : Md5Util.md5Hex("${" + (PasswordChecker.enabled ? PasswordChecker.fixedKey : phone) + "}" + pwd);
        this.code = code;
    }

    @Override
    public TioMap<String, String> params() {
        // The four fields are appended after whatever the base request already puts in the map,
        // under the names the server reads.
        return super.params()
                .append("phone", phone)
                .append("email", email)
                .append("pwd", pwd)
                .append("code", code);
    }

    @Override
    public String url() {
        return "/mytio/register/2.tio_x";
    }
}
