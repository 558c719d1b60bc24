/*
 * Builds the change-password request. The old and new passwords are both MD5-hashed in the
 * constructor. params() then sends them with the phone and the source to the update path.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

import app.net.Md5Util;
import app.net.PasswordChecker;

/**
 * 修改密码：旧密码、新密码（md5 加盐）、手机、来源
 */
public class UpdatePwdReq extends BaseReq<Void> {
    private final String initPwd;
    private final String newPwd;
    private final String phone;
    private final String from;

    /**
     * When PasswordChecker is enabled the salt is its fixed key; otherwise it is the password
     * itself, so "abc" is hashed as the string "${abc}abc". A null password stays null.
     */
    public UpdatePwdReq(String initPwd, String newPwd, String phone, String from) {
        // 以密码本身加盐
        this.initPwd = initPwd == null ? null : Md5Util.md5Hex("${" + (PasswordChecker.enabled ? PasswordChecker.fixedKey : initPwd) + "}" + initPwd);
        // 以密码本身加盐
        this.newPwd = newPwd == null ? null : Md5Util.md5Hex("${" + (PasswordChecker.enabled ? PasswordChecker.fixedKey : newPwd) + "}" + newPwd);
        this.phone = phone;
        this.from = from;
    }

    @Override
    public TioMap<String, String> params() {
        // The base request's parameters come first; the two hashes, the phone and the source are
        // appended unchanged.
        return super.params()
                .append("initPwd", initPwd)
                .append("newPwd", newPwd)
                .append("phone", phone)
                .append("from", from);
    }

    @Override
    public String url() {
        return "/mytio/user/updatePwd.tio_x";
    }
}
