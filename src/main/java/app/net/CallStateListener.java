/*
 * Declares callbacks for a call's state: onStart, onStop and onRelease hooks around the invite,
 * cancel, reply request, reply and end notifications, plus two separate error paths.
 */
package app.net;

import com.nortanex.imclient.model.body.webrtc.WxCall02Ntf;
import com.nortanex.imclient.model.body.webrtc.WxCall02_2CancelNtf;
import com.nortanex.imclient.model.body.webrtc.WxCall03ReplyReqNtf;
import com.nortanex.imclient.model.body.webrtc.WxCall04ReplyNtf;
import com.nortanex.imclient.model.body.webrtc.WxCall14EndNtf;

public interface CallStateListener {

    void onStart();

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
     * 呼叫结束
     */
    void onCallEnd(WxCall14EndNtf ntf);

    void onError(Exception e);

    /**
     * Carries an error as text only, whereas onError receives the Exception object itself.
     */
    void onErrorMessage(String msg);

    void onStop();

    void onRelease();
}
