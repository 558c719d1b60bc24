/*
 * Builds the request that changes a user's password by checking the old one. The constructor
 * hashes both passwords with MD5 before they are stored, and params() sends them with the other
 * fields on top of the base parameters. The salt is a fixed key when PasswordChecker is enabled
 * and the login name otherwise. bodyType() tells Gson to read the reply as a BaseResp with no
 * payload.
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
 * 验证旧密码并更新新密码。
 *
 * <h3>参数</h3>
 * <ul>
 *   <li>updateType 更新类型</li>
 *   <li>loginname 登录名</li>
 *   <li>code 校验码</li>
 *   <li>oldPwd 旧密码</li>
 *   <li>newPwd 新密码</li>
 *   <li>pwdRule 密码难度</li>
 * </ul>
 */
public class UpdatePwdNewReq extends BaseReq<Void> {
    @Override
    public String url() {
        return "/mytio/user/resetPwd2.tio_x";
    }

    private final String updateType;
    private final String loginname;
    private final String code;
    private final String oldPwd;
    private final String newPwd;
    private final String pwdRule;

    public UpdatePwdNewReq(String updateType, String loginname,
                           String code, String oldPwd, String newPwd) {
        // This runs on the plaintext new password, because after hashing every password is a
        // 32-character hex string whose strength says nothing.
        this.pwdRule = PasswordChecker.checkStrength(newPwd);
        // Both branches set the same fields, and only the salt differs, so the server must use the
        // same salting.
        if (PasswordChecker.enabled) {
            this.updateType = updateType;
            this.loginname = loginname;
            this.code = code;
            this.newPwd = Md5Util.md5Hex("${" + PasswordChecker.fixedKey + "}" + newPwd);
            this.oldPwd = Md5Util.md5Hex("${" + PasswordChecker.fixedKey + "}" + oldPwd);
        } else {
            // 以登录名加盐（同登录）
            this.newPwd = Md5Util.md5Hex("${" + loginname + "}" + newPwd);
            this.oldPwd = Md5Util.md5Hex("${" + loginname + "}" + oldPwd);
            this.updateType = updateType;
            this.loginname = loginname;
            this.code = code;
        }
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("updateType", updateType)
                .append("loginname", loginname)
                .append("code", code)
                .append("oldPwd", oldPwd)
                .append("newPwd", newPwd)
                .append("pwdRule", pwdRule);
    }

    @Override
    public Type bodyType() {
        // The anonymous TypeToken subclass keeps the generic type that erasure would lose, so Gson
        // can parse BaseResp<Void>.
        return new TypeToken<BaseResp<Void>>() {
        }.getType();
    }
}
