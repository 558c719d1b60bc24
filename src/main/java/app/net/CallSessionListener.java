/*
 * Declares the callbacks a call session reports through: invite, cancel, reply request, reply and
 * end notifications, errors, ICE candidates, session descriptions and a readiness signal. Unlike
 * CallSignalListener, SDP and ICE arrive here as WebRTC objects with a boolean flag rather than as
 * separate offer and answer notification types.
 */
package app.net;

import com.nortanex.imclient.model.body.webrtc.WxCall02Ntf;
import com.nortanex.imclient.model.body.webrtc.WxCall02_2CancelNtf;
import com.nortanex.imclient.model.body.webrtc.WxCall03ReplyReqNtf;
import com.nortanex.imclient.model.body.webrtc.WxCall04ReplyNtf;
import com.nortanex.imclient.model.body.webrtc.WxCall14EndNtf;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

/**
 * 通话会话事件接口。
 */
public interface CallSessionListener {

    void onCallInvite(WxCall02Ntf ntf);

    void onCallCancel(WxCall02_2CancelNtf ntf);

    void onReplyRequest(WxCall03ReplyReqNtf ntf);

    void onCallReply(WxCall04ReplyNtf ntf);

    void onCallEnd(WxCall14EndNtf ntf);

    void onError(Exception e);

    void onIceCandidate(IceCandidate ice, boolean addOnly);

    void onSessionDescription(SessionDescription sdp, boolean isAnswer);

    void onReady();

}
