/*
 * Implements every CallStateListener callback with an empty body, so a subclass can override only
 * the callbacks it needs and the rest do nothing.
 */
package app.net;

import com.nortanex.imclient.model.body.webrtc.WxCall02Ntf;
import com.nortanex.imclient.model.body.webrtc.WxCall02_2CancelNtf;
import com.nortanex.imclient.model.body.webrtc.WxCall03ReplyReqNtf;
import com.nortanex.imclient.model.body.webrtc.WxCall04ReplyNtf;
import com.nortanex.imclient.model.body.webrtc.WxCall14EndNtf;

/**
 * 空回调
 */
public class EmptyCallStateListener implements CallStateListener {

    /**
     * onStart, onStop and onRelease likewise do nothing unless overridden.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onCallInvite(WxCall02Ntf ntf) {
    }

    @Override
    public void onCallCancel(WxCall02_2CancelNtf ntf) {
    }

    @Override
    public void onReplyRequest(WxCall03ReplyReqNtf ntf) {
    }

    @Override
    public void onCallReply(WxCall04ReplyNtf ntf) {
    }

    @Override
    public void onCallEnd(WxCall14EndNtf ntf) {
    }

    /**
     * Exceptions delivered here are discarded; a subclass must override this and onErrorMessage to
     * receive errors.
     */
    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onErrorMessage(String msg) {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRelease() {
    }
}
