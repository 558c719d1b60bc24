package com.jalnetra.michat.server.im;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nortanex.imclient.Command;
import com.nortanex.imclient.model.body.webrtc.WxCall01Req;
import com.nortanex.imclient.model.body.webrtc.WxCall02Ntf;
import com.nortanex.imclient.model.body.webrtc.WxCall02_1CancelReq;
import com.nortanex.imclient.model.body.webrtc.WxCall02_2CancelNtf;
import com.nortanex.imclient.model.body.webrtc.WxCall03ReplyReq;
import com.nortanex.imclient.model.body.webrtc.WxCall03ReplyReqNtf;
import com.nortanex.imclient.model.body.webrtc.WxCall04ReplyNtf;
import com.nortanex.imclient.model.body.webrtc.WxCall06OfferSdpNtf;
import com.nortanex.imclient.model.body.webrtc.WxCall08AnswerSdpNtf;
import com.nortanex.imclient.model.body.webrtc.WxCall10OfferIceNtf;
import com.nortanex.imclient.model.body.webrtc.WxCall12AnswerIceNtf;
import com.nortanex.imclient.model.body.webrtc.WxCall13EndReq;
import com.nortanex.imclient.model.body.webrtc.WxCall14EndNtf;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the IM server's call signalling (part of {@link ImStubServer}): a call request between two friends
 * who are both online opens a call (802 to both, the id in it), and each later request of one party reaches the
 * other as its notice (cancel 816, reply 804 with 818 back to the callee, SDP 806/808, ICE 810/812, end 814 to
 * both, and a call record in their chat). A call to a user who is not a friend or not online, or who is in a call,
 * gets the caller a refusal (804).
 * Only the two parties of a call may signal on it, each only its own side.
 */
public class ImCallRelay {

    private static final int ACCEPT = 1;
    private static final int REFUSE = 2;

    private static class Call {
        final long id;
        final long from;
        final long to;
        final int calltype;
        long acceptedAt;

        Call(long id, long from, long to, int calltype) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.calltype = calltype;
        }

        boolean has(long uid) {
            return from == uid || to == uid;
        }
    }

    private final ImStubServer server;
    private final Gson gson = new Gson();
    private final AtomicLong ids = new AtomicLong(1);
    private final Map<Long, Call> calls = new ConcurrentHashMap<>();

    public ImCallRelay(ImStubServer server) {
        this.server = server;
    }

    /** Handles a call request of the signed-in user; false when the command is not a call request. */
    public boolean onFrame(long uid, short command, String json) {
        switch (command) {
            case Command.CALL_REQ:
                call(uid, gson.fromJson(json, WxCall01Req.class));
                return true;
            case Command.CALL_CANCEL_REQ:
                cancel(uid, gson.fromJson(json, WxCall02_1CancelReq.class));
                return true;
            case Command.CALL_REPLY_REQ:
                reply(uid, gson.fromJson(json, WxCall03ReplyReq.class));
                return true;
            case Command.CALL_OFFER_SDP_REQ: {
                WxCall06OfferSdpNtf ntf = gson.fromJson(json, WxCall06OfferSdpNtf.class);
                relay(uid, ntf.id, true, Command.CALL_OFFER_SDP_NTF, ntf);
                return true;
            }
            case Command.CALL_ANSWER_SDP_REQ: {
                WxCall08AnswerSdpNtf ntf = gson.fromJson(json, WxCall08AnswerSdpNtf.class);
                relay(uid, ntf.id, false, Command.CALL_ANSWER_SDP_NTF, ntf);
                return true;
            }
            case Command.CALL_OFFER_ICE_REQ: {
                WxCall10OfferIceNtf ntf = gson.fromJson(json, WxCall10OfferIceNtf.class);
                relay(uid, ntf.id, true, Command.CALL_OFFER_ICE_NTF, ntf);
                return true;
            }
            case Command.CALL_ANSWER_ICE_REQ: {
                WxCall12AnswerIceNtf ntf = gson.fromJson(json, WxCall12AnswerIceNtf.class);
                relay(uid, ntf.id, false, Command.CALL_ANSWER_ICE_NTF, ntf);
                return true;
            }
            case Command.CALL_END_REQ:
                end(uid, gson.fromJson(json, WxCall13EndReq.class));
                return true;
            default:
                return false;
        }
    }

    private void call(long uid, WxCall01Req req) {
        long to = req.touid;
        String reason = null;
        if (server.getStore().findLink(uid, 1, String.valueOf(to)) == null) {
            reason = "对方不是你的好友";
        } else if (!server.isOnline(to)) {
            reason = "对方不在线";
        } else if (inCall(to)) {
            reason = "对方忙线中";
        }
        if (reason != null) {
            WxCall04ReplyNtf refused = new WxCall04ReplyNtf();
            refused.result = REFUSE;
            refused.reason = reason;
            server.push(uid, Command.CALL_REPLY_NTF, refused);
            return;
        }
        Call call = new Call(ids.getAndIncrement(), uid, to, req.calltype);
        calls.put(call.id, call);
        WxCall02Ntf ntf = new WxCall02Ntf();
        ntf.id = call.id;
        ntf.fromuid = (int) uid;
        ntf.touid = (int) to;
        ntf.calltype = req.calltype;
        ImStore.User caller = server.getStore().user(uid);
        ntf.fromnick = caller == null ? null : caller.nick;
        ntf.fromavatar = caller == null ? null : caller.avatar;
        server.push(to, Command.CALL_NTF, ntf);
        server.push(uid, Command.CALL_NTF, ntf);
    }

    private void cancel(long uid, WxCall02_1CancelReq req) {
        Call call = calls.get(req.id);
        if (call == null || call.from != uid || call.acceptedAt != 0) {
            return;
        }
        calls.remove(call.id);
        WxCall02_2CancelNtf ntf = new WxCall02_2CancelNtf();
        ntf.id = call.id;
        ntf.fromuid = (int) call.from;
        ntf.touid = (int) call.to;
        server.push(call.to, Command.CALL_CANCEL_NTF, ntf);
    }

    private void reply(long uid, WxCall03ReplyReq req) {
        Call call = calls.get(req.id);
        WxCall03ReplyReqNtf back = new WxCall03ReplyReqNtf();
        back.id = req.id;
        if (call == null || call.to != uid || call.acceptedAt != 0) {
            back.result = REFUSE;
            back.reason = "通话已结束";
            server.push(uid, Command.CALL_REPLY_REQ_NTF, back);
            return;
        }
        if (req.result == ACCEPT) {
            call.acceptedAt = System.currentTimeMillis();
        } else {
            calls.remove(call.id);
        }
        WxCall04ReplyNtf ntf = new WxCall04ReplyNtf();
        ntf.id = call.id;
        ntf.result = req.result;
        ntf.reason = req.reason;
        server.push(call.from, Command.CALL_REPLY_NTF, ntf);
        back.result = req.result;
        back.reason = req.reason;
        server.push(uid, Command.CALL_REPLY_REQ_NTF, back);
    }

    private void end(long uid, WxCall13EndReq req) {
        Call call = calls.get(req.id);
        if (call == null || !call.has(uid)) {
            return;
        }
        calls.remove(call.id);
        WxCall14EndNtf ntf = new WxCall14EndNtf();
        ntf.id = call.id;
        ntf.hangupuid = (int) uid;
        ntf.seconds = call.acceptedAt == 0 ? 0 : (int) ((System.currentTimeMillis() - call.acceptedAt) / 1000);
        ntf.type = call.calltype;
        server.push(call.from, Command.CALL_END_NTF, ntf);
        server.push(call.to, Command.CALL_END_NTF, ntf);
        // the call's record in the two users' chat (ct 10 voice, 11 video)
        JsonObject record = new JsonObject();
        record.addProperty("calltype", call.calltype);
        record.addProperty("seconds", ntf.seconds);
        ImStore.ChatLink link = server.getStore().linkOf(call.from, 1, String.valueOf(call.to));
        server.deliver(call.from, link, record.toString(), call.calltype == 1 ? 11 : 10);
    }

    /**
     * Hands a description or candidate of an answered call on to the other side, as its notice
     * (whose fields are the request's), when it comes from the caller (fromCaller) or the callee.
     */
    private void relay(long uid, long id, boolean fromCaller, short command, Object ntf) {
        Call call = answered(id);
        if (call != null && (fromCaller ? call.from : call.to) == uid) {
            server.push(fromCaller ? call.to : call.from, command, ntf);
        }
    }

    private Call answered(long id) {
        Call call = calls.get(id);
        return call != null && call.acceptedAt != 0 ? call : null;
    }

    private boolean inCall(long uid) {
        for (Call call : calls.values()) {
            if (call.has(uid)) {
                return true;
            }
        }
        return false;
    }
}
