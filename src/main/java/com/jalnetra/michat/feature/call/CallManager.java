/*
 * Runs at most one voice or video call through a single shared instance whose fields all describe
 * the current call. Incoming signal notices are checked against state and the call id before they
 * change anything. SDP and ICE notices become WebRTC objects for the current CallPeer, while the
 * peer's own descriptions and candidates leave through signal. Every end path goes through stop,
 * which returns to IDLE. reset clears the previous call's fields before a new call fills them.
 */
package com.jalnetra.michat.feature.call;

import android.os.SystemClock;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.nortanex.imclient.ImClient;
import com.nortanex.imclient.model.body.webrtc.WxCall02Ntf;
import com.nortanex.imclient.model.body.webrtc.WxCall02_2CancelNtf;
import com.nortanex.imclient.model.body.webrtc.WxCall03ReplyReqNtf;
import com.nortanex.imclient.model.body.webrtc.WxCall04ReplyNtf;
import com.nortanex.imclient.model.body.webrtc.WxCall06OfferSdpNtf;
import com.nortanex.imclient.model.body.webrtc.WxCall08AnswerSdpNtf;
import com.nortanex.imclient.model.body.webrtc.WxCall10OfferIceNtf;
import com.nortanex.imclient.model.body.webrtc.WxCall12AnswerIceNtf;
import com.nortanex.imclient.model.body.webrtc.WxCall14EndNtf;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.net.CallSessionListener;
import app.net.CallSignalListener;
import app.net.CallStateCallback;
import app.net.CallStateListener;
import app.net.CurrentUser;
import app.net.PeerConnectionListener;

/**
 * 通话管理：一次只有一路通话。信令通知（{@link CallSignalListener}）转成会话事件（{@link CallSessionListener}，
 * SDP/ICE 已是 WebRTC 类型），驱动 {@link CallPeer}（{@link PeerConnectionListener}），状态变化经
 * {@link CallStateCallback} 发给每个 {@link CallStateListener}。所有回调都在主线程。
 * <p>
 * 呼叫方：call → 802 得到通话 id → 804 接听 → onReady 建连并发 offer → 808 answer、812 ICE → 已连接 (onStart)。
 * 被叫方：802 来电打开通话页 → accept → onReady 建连 → 806 offer 回 answer → 已连接。任一方挂断 (813/815) → onStop、onRelease。
 */
public class CallManager implements CallSignalListener, CallSessionListener, PeerConnectionListener {
    private static final String TAG = "CallManager";

    /** 通话状态 */
    public enum CallState {
        /** 无通话 */
        IDLE,
        /** 呼叫中，等待对方应答 */
        CALLING,
        /** 来电，等待本方应答 */
        INVITED,
        /** 已接听，正在建立连接 */
        CONNECTING,
        /** 通话中 */
        CONNECTED
    }

    /** 应答结果：接听 */
    public static final int REPLY_ACCEPT = 1;
    /** 应答结果：拒绝 */
    public static final int REPLY_REFUSE = 2;

    private static final CallManager instance = new CallManager();

    public static CallManager getInstance() {
        return instance;
    }

    private final CallSignal signal = new CallSignal(this);
    /**
     * Copy-on-write, so a listener can add or remove listeners while dispatch is iterating without
     * a ConcurrentModificationException.
     */
    private final List<CallStateListener> listeners = new CopyOnWriteArrayList<>();

    private CallState state = CallState.IDLE;
    private boolean caller;
    /**
     * Server call id. It is 0 for a caller until the 802 echo or the 804 reply supplies it, and
     * SDP, ICE and end notices carrying any other id are ignored.
     */
    private long id;
    private int peerUid;
    private int callType;
    private WxCall02Ntf invite;
    private CallPeer peer;
    /**
     * elapsedRealtime when the peer connection reported CONNECTED. 0 means not connected, which
     * getSeconds turns into 0.
     */
    private long connectedAt;

    private CallManager() {
    }

    /** 接收 IM 长连接上的通话信令；可重复调用 */
    public void register() {
        ImClient.getInstance().addListener(signal);
    }

    public void addListener(CallStateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(CallStateListener listener) {
        listeners.remove(listener);
    }

    /** 把一个事件发给每个监听者 */
    public void dispatch(CallStateCallback callback) {
        for (CallStateListener listener : listeners) {
            callback.onIterator(listener);
        }
    }

    public CallState getState() {
        return state;
    }

    public boolean isCaller() {
        return caller;
    }

    public int getCallType() {
        return callType;
    }

    public int getPeerUid() {
        return peerUid;
    }

    /** 来电通知（被叫方），其他情况为 null */
    public WxCall02Ntf getInvite() {
        return invite;
    }

    // ------------------ 本方操作 ------------------

    /**
     * 呼叫对方
     *
     * @param calltype 0 语音，1 视频
     * @return false 已有通话或长连接不可用
     */
    public boolean call(int touid, int calltype) {
        // Rejects the call while any call is active. reset then clears the fields left from the
        // last call before the new caller values are set.
        if (state != CallState.IDLE) {
            return false;
        }
        reset();
        caller = true;
        peerUid = touid;
        callType = calltype;
        // If sending fails, state stays IDLE, but caller, peerUid and callType keep the new values
        // until the next reset.
        if (!signal.call(touid, calltype)) {
            return false;
        }
        state = CallState.CALLING;
        return true;
    }

    /** 接听来电 */
    public void accept() {
        if (state != CallState.INVITED) {
            return;
        }
        // The accept reply goes out before onReady builds the peer. State moves to CONNECTING
        // first, so onConnectionChange can promote it to CONNECTED.
        signal.reply(id, REPLY_ACCEPT, null);
        state = CallState.CONNECTING;
        onReady();
    }

    /** 拒绝来电 */
    public void refuse() {
        if (state != CallState.INVITED) {
            return;
        }
        signal.reply(id, REPLY_REFUSE, "refused");
        stop();
    }

    /** 挂断：未接通时呼叫方取消、被叫方拒绝，接听后结束通话 */
    public void hangUp() {
        switch (state) {
            case CALLING:
                // A caller that has not yet had the 802 echo still has id 0 and nothing to cancel
                // on the server, so only the local cleanup runs.
                if (id > 0) {
                    signal.cancel(id);
                }
                stop();
                break;
            case INVITED:
                refuse();
                break;
            case CONNECTING:
            case CONNECTED:
                signal.end(id);
                stop();
                break;
            default:
                break;
        }
    }

    /** 已接通的秒数 */
    public int getSeconds() {
        // Example: connected at 10000 ms and now 73500 ms gives 63500 / 1000 = 63 seconds,
        // truncated.
        return connectedAt == 0 ? 0 : (int) ((SystemClock.elapsedRealtime() - connectedAt) / 1000);
    }

    // ------------------ 信令通知 (CallSignalListener) ------------------

    @Override
    public void onCallInvite(WxCall02Ntf ntf) {
        // For our own invite, the echo is matched to the pending outgoing call by target uid to
        // learn its id. An echo that matches nothing is dropped.
        if (ntf.fromuid == CurrentUser.getUid()) {
            // 本方呼叫的回执：带回通话 id
            if (state == CallState.CALLING && caller && ntf.touid == peerUid) {
                id = ntf.id;
                dispatch(l -> l.onCallInvite(ntf));
            }
            return;
        }
        // Any active call makes the new caller busy. The reply uses the incoming id and leaves the
        // current call's fields untouched.
        if (state != CallState.IDLE) {
            // 忙线
            signal.reply(ntf.id, REPLY_REFUSE, "busy");
            return;
        }
        reset();
        caller = false;
        id = ntf.id;
        peerUid = ntf.fromuid;
        callType = ntf.calltype;
        invite = ntf;
        state = CallState.INVITED;
        // The call screen is opened from the application context before the listeners hear of the
        // invite.
        TioCallActivity.startIncoming(Utils.getApp());
        dispatch(l -> l.onCallInvite(ntf));
    }

    @Override
    public void onCallCancel(WxCall02_2CancelNtf ntf) {
        if (state == CallState.INVITED && ntf.id == id) {
            dispatch(l -> l.onCallCancel(ntf));
            stop();
        }
    }

    @Override
    public void onReplyRequest(WxCall03ReplyReqNtf ntf) {
        if (state == CallState.IDLE || ntf.id != id) {
            return;
        }
        dispatch(l -> l.onReplyRequest(ntf));
        // After refuse, stop has already set IDLE and the guard above has returned. So only a
        // rejected accept, in CONNECTING, tears the call down here.
        if (ntf.result != REPLY_ACCEPT && state == CallState.CONNECTING) {
            // 应答未被接受（通话已不存在）
            dispatch(l -> l.onErrorMessage(ntf.reason));
            stop();
        }
    }

    @Override
    public void onCallReply(WxCall04ReplyNtf ntf) {
        // While id is still 0, any reply is taken and its id is adopted below. Once the id is
        // known, replies for other calls are ignored.
        if (state != CallState.CALLING || (id > 0 && ntf.id != id)) {
            return;
        }
        dispatch(l -> l.onCallReply(ntf));
        if (ntf.result == REPLY_ACCEPT) {
            id = ntf.id;
            state = CallState.CONNECTING;
            onReady();
        } else {
            dispatch(l -> l.onErrorMessage(ntf.reason));
            stop();
        }
    }

    @Override
    public void onOfferSdp(WxCall06OfferSdpNtf ntf) {
        if (ntf.id == id) {
            // An offer that arrives before onReady has created the peer is dropped in
            // onSessionDescription, because peer is null.
            onSessionDescription(new SessionDescription(SessionDescription.Type.OFFER, ntf.sdp), false);
        }
    }

    @Override
    public void onAnswerSdp(WxCall08AnswerSdpNtf ntf) {
        if (ntf.id == id) {
            onSessionDescription(new SessionDescription(SessionDescription.Type.ANSWER, ntf.sdp), true);
        }
    }

    @Override
    public void onOfferIce(WxCall10OfferIceNtf ntf) {
        if (ntf.id == id) {
            // Offer and answer candidates both come from the other side, so both are only added.
            // Our own candidates leave through onIceCandidates.
            onIceCandidate(new IceCandidate(ntf.sdpMid, ntf.sdpMLineIndex, ntf.candidate), true);
        }
    }

    @Override
    public void onAnswerIce(WxCall12AnswerIceNtf ntf) {
        if (ntf.id == id) {
            onIceCandidate(new IceCandidate(ntf.sdpMid, ntf.sdpMLineIndex, ntf.candidate), true);
        }
    }

    @Override
    public void onCallEnd(WxCall14EndNtf ntf) {
        if (state != CallState.IDLE && ntf.id == id) {
            dispatch(l -> l.onCallEnd(ntf));
            stop();
        }
    }

    @Override
    public void onError(Exception e) {
        dispatch(l -> l.onError(e));
    }

    @Override
    public void onDisconnected() {
        if (state != CallState.IDLE) {
            dispatch(l -> l.onErrorMessage("网络已断开"));
            stop();
        }
    }

    // ------------------ 会话事件 (CallSessionListener) ------------------

    /** 双方同意通话：建立连接，呼叫方发出 offer */
    @Override
    public void onReady() {
        // callType 1 makes a video peer and any other value an audio-only one. Only the caller
        // creates the offer; the callee waits for it in onOfferSdp.
        peer = new CallPeer(callType == 1, this);
        if (caller) {
            peer.createOffer();
        }
    }

    @Override
    public void onSessionDescription(SessionDescription sdp, boolean isAnswer) {
        if (peer == null) {
            return;
        }
        peer.setRemoteDescription(sdp);
        // A remote offer means we are the callee and must reply with an answer. A remote answer
        // only completes the caller's exchange.
        if (!isAnswer) {
            peer.createAnswer();
        }
    }

    /**
     * @param addOnly true 对方的候选，只加入连接；false 本方的候选，发给对方
     */
    @Override
    public void onIceCandidate(IceCandidate ice, boolean addOnly) {
        if (addOnly) {
            if (peer != null) {
                peer.addIceCandidate(ice);
            }
        } else if (caller) {
            // The caller sends its candidates as offer ICE and the callee as answer ICE, which the
            // other side receives in onOfferIce or onAnswerIce.
            signal.offerIce(id, ice);
        } else {
            signal.answerIce(id, ice);
        }
    }

    // ------------------ 连接事件 (PeerConnectionListener) ------------------

    @Override
    public void onError(String error) {
        Log.w(TAG, error);
        dispatch(l -> l.onErrorMessage(error));
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        Log.d(TAG, "ice " + iceConnectionState);
    }

    @Override
    public void onConnectionChange(PeerConnection.PeerConnectionState newState) {
        // CONNECTED counts only when coming from CONNECTING, so a repeated report neither resets
        // connectedAt nor sends onStart twice.
        if (newState == PeerConnection.PeerConnectionState.CONNECTED && state == CallState.CONNECTING) {
            state = CallState.CONNECTED;
            connectedAt = SystemClock.elapsedRealtime();
            dispatch(CallStateListener::onStart);
        } else if (newState == PeerConnection.PeerConnectionState.FAILED && state != CallState.IDLE) {
            dispatch(l -> l.onErrorMessage("连接失败"));
            // hangUp sends the end signal when CONNECTING or CONNECTED, and cancels when CALLING,
            // before it stops.
            hangUp();
        }
    }

    /** 本方描述：呼叫方发 offer，被叫方发 answer */
    @Override
    public void onSessionDescription(SessionDescription sessionDescription) {
        if (caller) {
            signal.offerSdp(id, sessionDescription.description);
        } else {
            signal.answerSdp(id, sessionDescription.description);
        }
    }

    @Override
    public void onIceCandidates(IceCandidate[] candidates) {
        for (IceCandidate candidate : candidates) {
            onIceCandidate(candidate, false);
        }
    }

    // ------------------ 结束 ------------------

    private void stop() {
        // peer is cleared and state set to IDLE before close and the listener callbacks run. Any
        // event they trigger therefore finds no call, and the guards above ignore it.
        CallPeer closing = peer;
        peer = null;
        state = CallState.IDLE;
        if (closing != null) {
            closing.close();
        }
        // onStop always comes before onRelease, and both fire even when no peer was ever created,
        // as with a refused invite.
        dispatch(CallStateListener::onStop);
        dispatch(CallStateListener::onRelease);
    }

    private void reset() {
        // state and caller are left alone here: call and onCallInvite set caller right afterwards,
        // and stop sets state.
        id = 0;
        peerUid = 0;
        callType = 0;
        invite = null;
        connectedAt = 0;
    }
}
