/*
 * Plain holder with no logic that nests MobileInfo for the device facts DeviceUtils reads;
 * devicetype appears both here and inside MobileInfo, so each copy is set on its own.
 */
package com.nortanex.imclient.model.body;

/**
 * 握手请求: the session token, the device and the sign over both.
 */
public class HandshakeReq extends Base {

    public String token;
    public int devicetype;
    public String sign;
    public String jpushinfo;
    public MobileInfo mobileInfo;

    public static class MobileInfo {
        public int devicetype;
        public String deviceinfo;
        public String imei;
        public String appversion;
        public String cid;
        public String resolution;
        public String size;
        public String operator;
    }
}
