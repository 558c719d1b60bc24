/*
 * Declares the callbacks for call signaling notifications, with one method per notification type.
 * These run from invite and cancel through reply request and reply, then the offer and answer SDP
 * and ICE exchanges, and finally call end. Error and disconnection callbacks sit alongside them.
 */
package app.net;

import com.nortanex.imclient.model.body.webrtc.WxCall02Ntf;
import com.nortanex.imclient.model.body.webrtc.WxCall02_2CancelNtf;
import com.nortanex.imclient.model.body.webrtc.WxCall03ReplyReqNtf;
import com.nortanex.imclient.model.body.webrtc.WxCall04ReplyNtf;
import com.nortanex.imclient.model.body.webrtc.WxCall06OfferSdpNtf;
import com.nortanex.imclient.model.body.webrtc.WxCall08AnswerSdpNtf;
import com.nortanex.imclient.model.body.webrtc.WxCall10OfferIceNtf;
import com.nortanex.imclient.model.body.webrtc.WxCall12AnswerIceNtf;
import com.nortanex.imclient.model.body.webrtc.WxCall14EndNtf;

/**
 * Offer and answer SDP and ICE each have their own notification type here, whereas
 * CallSessionListener receives them as WebRTC objects plus a boolean.
 */
public interface CallSignalListener {
    // NTF

    /**
     * 呼叫邀请
     */
    void onCallInvite(WxCall02Ntf ntf);

    /**
     * 呼叫取消
     */
    void onCallCancel(WxCall02_2CancelNtf ntf);

    /**
     * 应答请求
     */
    void onReplyRequest(WxCall03ReplyReqNtf ntf);

    /**
     * 应答回复
     */
    void onCallReply(WxCall04ReplyNtf ntf);

    /**
     * 呼叫方SDP
     */
    void onOfferSdp(WxCall06OfferSdpNtf ntf);

    /**
     * 被叫方SDP
     */
    void onAnswerSdp(WxCall08AnswerSdpNtf ntf);

    /**
     * 呼叫方ICE
     */
    void onOfferIce(WxCall10OfferIceNtf ntf);

    /**
     * 被叫方ICE
     */
    void onAnswerIce(WxCall12AnswerIceNtf ntf);

    /**
     * 呼叫结束
     */
    void onCallEnd(WxCall14EndNtf ntf);


    // 异常回调

    void onError(Exception e);


    // 信号状态回调

    void onDisconnected();

}
