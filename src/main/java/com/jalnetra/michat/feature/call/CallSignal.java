/*
 * Carries call signalling over the IM long connection. Each public request method fills one WxCall
 * request body, and send wraps it in a packet for the shared ImClient, returning whether the send
 * was accepted. Incoming packets go through handleDispatch, which picks the listener method by the
 * body's class and posts it to the main thread, so the listener always runs on the main looper
 * whatever thread delivered the packet. After the first call request, every request carries the
 * call id, and ICE requests copy the three candidate fields one by one.
 */
package com.jalnetra.michat.feature.call;

import android.os.Handler;
import android.os.Looper;

import com.nortanex.imclient.ImClient;
import com.nortanex.imclient.client.ImClientListener;
import com.nortanex.imclient.model.body.webrtc.WxCall01Req;
import com.nortanex.imclient.model.body.webrtc.WxCall02Ntf;
import com.nortanex.imclient.model.body.webrtc.WxCall02_1CancelReq;
import com.nortanex.imclient.model.body.webrtc.WxCall02_2CancelNtf;
import com.nortanex.imclient.model.body.webrtc.WxCall03ReplyReq;
import com.nortanex.imclient.model.body.webrtc.WxCall03ReplyReqNtf;
import com.nortanex.imclient.model.body.webrtc.WxCall04ReplyNtf;
import com.nortanex.imclient.model.body.webrtc.WxCall05OfferSdpReq;
import com.nortanex.imclient.model.body.webrtc.WxCall06OfferSdpNtf;
import com.nortanex.imclient.model.body.webrtc.WxCall07AnswerSdpReq;
import com.nortanex.imclient.model.body.webrtc.WxCall08AnswerSdpNtf;
import com.nortanex.imclient.model.body.webrtc.WxCall09OfferIceReq;
import com.nortanex.imclient.model.body.webrtc.WxCall10OfferIceNtf;
import com.nortanex.imclient.model.body.webrtc.WxCall11AnswerIceReq;
import com.nortanex.imclient.model.body.webrtc.WxCall12AnswerIceNtf;
import com.nortanex.imclient.model.body.webrtc.WxCall13EndReq;
import com.nortanex.imclient.model.body.webrtc.WxCall14EndNtf;

import org.webrtc.IceCandidate;

import app.net.CallSignalListener;
import app.net.CommandMessage;
import app.net.Packet;
import app.net.PacketBuilder;

/**
 * 通话信令：经 IM 长连接发出 WxCall* 请求，收到的通知在主线程交给 {@link CallSignalListener}
 */
public class CallSignal implements ImClientListener {

    /**
     * Bound to the main looper. Posts run in the order they are made, so notifications reach the
     * listener in the order they arrived.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CallSignalListener listener;

    public CallSignal(CallSignalListener listener) {
        this.listener = listener;
    }

    // ------------------ 通知 ------------------

    @Override
    public void handleDispatch(Packet packet) {
        // Packets that are not CommandMessage are dropped here, and command bodies that match none
        // of the classes below are dropped as well.
        if (!(packet instanceof CommandMessage)) {
            return;
        }
        // body is effectively final, so each posted lambda can capture it and cast it when it
        // runs.
        Object body = ((CommandMessage) packet).getBody();
        if (body instanceof WxCall02Ntf) {
            handler.post(() -> listener.onCallInvite((WxCall02Ntf) body));
        } else if (body instanceof WxCall02_2CancelNtf) {
            handler.post(() -> listener.onCallCancel((WxCall02_2CancelNtf) body));
        } else if (body instanceof WxCall03ReplyReqNtf) {
            handler.post(() -> listener.onReplyRequest((WxCall03ReplyReqNtf) body));
        } else if (body instanceof WxCall04ReplyNtf) {
            handler.post(() -> listener.onCallReply((WxCall04ReplyNtf) body));
        } else if (body instanceof WxCall06OfferSdpNtf) {
            handler.post(() -> listener.onOfferSdp((WxCall06OfferSdpNtf) body));
        } else if (body instanceof WxCall08AnswerSdpNtf) {
            handler.post(() -> listener.onAnswerSdp((WxCall08AnswerSdpNtf) body));
        } else if (body instanceof WxCall10OfferIceNtf) {
            handler.post(() -> listener.onOfferIce((WxCall10OfferIceNtf) body));
        } else if (body instanceof WxCall12AnswerIceNtf) {
            handler.post(() -> listener.onAnswerIce((WxCall12AnswerIceNtf) body));
        } else if (body instanceof WxCall14EndNtf) {
            handler.post(() -> listener.onCallEnd((WxCall14EndNtf) body));
        }
    }

    @Override
    public void onDisconnected() {
        // Posted like the notifications, so a disconnect is handled after any notifications that
        // are already queued.
        handler.post(listener::onDisconnected);
    }

    // ------------------ 请求 ------------------

    /** 呼叫 (801) */
    public boolean call(int touid, int calltype) {
        // This is the only request without an id; the request carries only the target uid and call
        // type.
        WxCall01Req req = new WxCall01Req();
        req.touid = touid;
        req.calltype = calltype;
        return send(req);
    }

    /** 取消呼叫 (815) */
    public boolean cancel(long id) {
        WxCall02_1CancelReq req = new WxCall02_1CancelReq();
        req.id = id;
        return send(req);
    }

    /** 应答 (803)：result 1 接听，2 拒绝 */
    public boolean reply(long id, int result, String reason) {
        WxCall03ReplyReq req = new WxCall03ReplyReq();
        req.id = id;
        req.result = result;
        req.reason = reason;
        return send(req);
    }

    /** 呼叫方 SDP (805) */
    public boolean offerSdp(long id, String sdp) {
        WxCall05OfferSdpReq req = new WxCall05OfferSdpReq();
        req.id = id;
        req.sdp = sdp;
        return send(req);
    }

    /** 被叫方 SDP (807) */
    public boolean answerSdp(long id, String sdp) {
        WxCall07AnswerSdpReq req = new WxCall07AnswerSdpReq();
        req.id = id;
        req.sdp = sdp;
        return send(req);
    }

    /** 呼叫方 ICE (809) */
    public boolean offerIce(long id, IceCandidate candidate) {
        WxCall09OfferIceReq req = new WxCall09OfferIceReq();
        req.id = id;
        // The mid, line index and candidate text are sent as separate fields, the same three
        // values that make up an IceCandidate.
        req.sdpMid = candidate.sdpMid;
        req.sdpMLineIndex = candidate.sdpMLineIndex;
        req.candidate = candidate.sdp;
        return send(req);
    }

    /** 被叫方 ICE (811) */
    public boolean answerIce(long id, IceCandidate candidate) {
        WxCall11AnswerIceReq req = new WxCall11AnswerIceReq();
        req.id = id;
        req.sdpMid = candidate.sdpMid;
        req.sdpMLineIndex = candidate.sdpMLineIndex;
        req.candidate = candidate.sdp;
        return send(req);
    }

    /** 挂断 (813) */
    public boolean end(long id) {
        WxCall13EndReq req = new WxCall13EndReq();
        req.id = id;
        return send(req);
    }

    private boolean send(Object body) {
        // Returns exactly what ImClient.send reports. A false result is handed back to the caller,
        // with no retry or queue here.
        return ImClient.getInstance().send(PacketBuilder.build(body));
    }
}
