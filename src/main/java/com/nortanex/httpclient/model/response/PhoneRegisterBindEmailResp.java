/*
 * After registering and binding an email, the answer gives the new login name and numeric uid.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;

/**
 * 注册并绑定邮箱结果
 */
public class PhoneRegisterBindEmailResp implements Serializable {
    private String loginname;
    private int uid;

    public String getLoginname() {
        return loginname;
    }

    public int getUid() {
        return uid;
    }
}
