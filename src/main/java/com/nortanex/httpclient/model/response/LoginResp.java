package com.nortanex.httpclient.model.response;

public class LoginResp {
    public int needBind; // 1 - 需要身份令牌绑定，0 - 无需绑定
    public int wipeLocal; // 1 - 需要清除本地，0 - 不要清除本地
    public String secret; // 密钥
    public String issuer; // 发行者
    public String loginname; // 登录名
    /**
     * May hold the OTP secret.
     */
    public String otpauth; // OTPauth URL
    public String qrImage; // 二维码图片

    /**
     * Only the exact value 1 asks for a local wipe.
     */
    public boolean isWipeLocal() {
        return wipeLocal == 1;
    }
}
