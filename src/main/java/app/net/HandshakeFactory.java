/*
 * Builds the handshake request. It gathers device details from a context, falling back to the
 * activity when none is given, fills the mobile info block, and signs the token and device fields
 * together with the key.
 */
package app.net;

import android.app.Activity;
import android.content.Context;

import com.nortanex.imclient.model.DeviceType;
import com.nortanex.imclient.model.body.HandshakeReq;
import com.nortanex.imclient.utils.DeviceUtils;
import com.nortanex.imclient.utils.SignUtils;

public class HandshakeFactory {

    /**
     * @param secretKey  参与签名的密钥
     */
    public static HandshakeReq createHandshake(Context context, Activity activity,
                                               String cid, String tid, String secretKey, String jpushinfo) {
        // With both context and activity null, imei, app version, resolution and operator stay
        // null. The screen size is read only from an activity, even when a context is present.
        context = context == null ? activity : context;

        String imei = null;
        String appVersion = null;
        String resolution = null;
        String provider = null;
        if (context != null) {
            imei = DeviceUtils.getImei(context);
            appVersion = DeviceUtils.getAppVersion(context);
            resolution = DeviceUtils.getResolution(context);
            provider = DeviceUtils.getOperator(context);
        }
        String size = null;
        if (activity != null) size = DeviceUtils.getScreenSize(activity);

        // mobile
        HandshakeReq.MobileInfo mobile = new HandshakeReq.MobileInfo();
        // The device type is written to both the mobile block and the request, but only the mobile
        // copy enters the signature.
        mobile.devicetype = DeviceType.ANDROID.getValue();
        mobile.deviceinfo = DeviceUtils.getDeviceInfo();
        mobile.imei = imei;
        mobile.appversion = appVersion;
        mobile.cid = cid;
        mobile.resolution = resolution;
        mobile.size = size;
        mobile.operator = provider;

        // handshakeReq
        HandshakeReq hand = new HandshakeReq();
        hand.token = tid;
        hand.devicetype = DeviceType.ANDROID.getValue();
        hand.mobileInfo = mobile;
        // The signed text is a plain concatenation in the fixed order token, imei, deviceinfo,
        // devicetype, cid, secretKey, and any null among them turns into the text "null". For
        // example, token "t1" with cid null gives "t1" + imei + deviceinfo + devicetype + "null" +
        // key. jpushinfo is set after signing and is not covered by it.
        hand.sign = SignUtils.sign(hand.token + mobile.imei + mobile.deviceinfo +
                mobile.devicetype + mobile.cid + secretKey);
        hand.jpushinfo = jpushinfo;

        return hand;
    }

}
