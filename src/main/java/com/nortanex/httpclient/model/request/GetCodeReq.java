/*
 * Sends the verification code, update type and account key ahead of a password change, and is
 * declared with a plain String type argument.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

/**
 * 改密前获取校验码：验证码、更新类型、账号
 */
public class GetCodeReq extends BaseReq<String> {
    private final String code;
    private final String updateType;
    private final String userKey;

    /**
     * The arguments are stored as given and sent by params() under code, updateType and userKey.
     */
    public GetCodeReq(String code, String updateType, String userKey) {
        this.code = code;
        this.updateType = updateType;
        this.userKey = userKey;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("code", code)
                .append("updateType", updateType)
                .append("userKey", userKey);
    }

    @Override
    public String url() {
        return "/mytio/user/getCode.tio_x";
    }
}
