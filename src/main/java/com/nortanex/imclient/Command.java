/*
 * Maps each IM command code to the body class sent under it, and back again, so a caller can turn
 * an incoming code into the class to decode and a body to be sent into its code. Two HashMaps hold
 * the two directions; the static block fills both through pair when the class is first
 * initialised, and nothing changes them afterwards because pair is private and called nowhere
 * else. bodyClassOf serves the inbound direction and returns null for an unknown code, while of
 * serves the outbound one and throws instead.
 */
package com.nortanex.imclient;

import com.nortanex.imclient.model.body.AllEventPush;
import com.nortanex.imclient.model.body.HandshakeReq;
import com.nortanex.imclient.model.body.HeartbeatProbe;
import com.nortanex.imclient.model.body.MsgTip;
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
import com.nortanex.imclient.model.body.wx.WxChatItemInfoReq;
import com.nortanex.imclient.model.body.wx.WxChatItemInfoResp;
import com.nortanex.imclient.model.body.wx.WxFocusNtf;
import com.nortanex.imclient.model.body.wx.WxFriendChatNtf;
import com.nortanex.imclient.model.body.wx.WxFriendChatReq;
import com.nortanex.imclient.model.body.wx.WxFriendErrorNtf;
import com.nortanex.imclient.model.body.wx.WxFriendMsgReq;
import com.nortanex.imclient.model.body.wx.WxGroupChatNtf;
import com.nortanex.imclient.model.body.wx.WxGroupChatReq;
import com.nortanex.imclient.model.body.wx.WxGroupMsgReq;
import com.nortanex.imclient.model.body.wx.WxGroupMsgResp;
import com.nortanex.imclient.model.body.wx.WxGroupOperNtf;
import com.nortanex.imclient.model.body.wx.WxHandshakeResp;
import com.nortanex.imclient.model.body.wx.WxHistoryMsgResp;
import com.nortanex.imclient.model.body.wx.WxUserOperNtf;
import com.nortanex.imclient.model.body.wx.WxUserSysNtf;

import java.util.HashMap;
import java.util.Map;

/**
 * Command codes of the IM protocol and the body class each one carries. Codes sent by the server
 * are those the dispatchers switch on; each request takes the code just below its answer.
 */
public final class Command {

    /** Heartbeat probe; the server echoes the body back under the same code. */
    public static final short HEARTBEAT = 1;
    /**
     * 16 has no paired request code in this table.
     */
    public static final short MSG_TIP = 16;

    /**
     * Worked pairs: 599 is answered by 600, 602 by 603, 604 by 605, 606 by 607, 620 by 621 and 708
     * by 709; the answer to 604 is decoded as WxHistoryMsgResp, not as a class named after friend
     * messages.
     */
    public static final short HANDSHAKE_REQ = 599;
    public static final short HANDSHAKE_RESP = 600;
    public static final short FRIEND_CHAT_REQ = 602;
    public static final short FRIEND_CHAT_NTF = 603;
    public static final short FRIEND_MSG_REQ = 604;
    public static final short FRIEND_MSG_RESP = 605;
    public static final short GROUP_CHAT_REQ = 606;
    public static final short GROUP_CHAT_NTF = 607;
    public static final short GROUP_MSG_REQ = 620;
    public static final short GROUP_MSG_RESP = 621;
    /**
     * 700, 701, 738, 750 and 777 are notices with no request code paired beside them.
     */
    public static final short USER_OPER_NTF = 700;
    public static final short FRIEND_ERROR_NTF = 701;
    public static final short CHAT_ITEM_INFO_REQ = 708;
    public static final short CHAT_ITEM_INFO_RESP = 709;
    public static final short USER_SYS_NTF = 738;
    public static final short GROUP_OPER_NTF = 750;
    public static final short FOCUS_NTF = 777;
    /**
     * 10006 lies far outside the other ranges but still fits a short, whose largest value is
     * 32767; a code above that would not compile as a short constant without a cast.
     */
    public static final short ALL_EVENT_PUSH = 10006;

    /*
     * Call signalling (WxCall*, relayed by the server between the two parties of a call): each
     * notice takes 800 + the number in its name, each request the odd code just below the notice
     * it causes. 801 is answered with 802 to both parties (the caller learns the call id from it;
     * an unreachable callee gets the caller a 804 refusal), 803 with 804 to the caller and 818 to
     * the callee, 813 with 814 to both. The cancel pair (02_1/02_2) has no number of its own and
     * takes 815/816.
     */
    public static final short CALL_REQ = 801;
    /**
     * By the rule above, WxCall02Ntf is 800 + 2 = 802, and its request WxCall01Req takes 801, the
     * odd code just below it.
     */
    public static final short CALL_NTF = 802;
    public static final short CALL_REPLY_REQ = 803;
    public static final short CALL_REPLY_NTF = 804;
    public static final short CALL_OFFER_SDP_REQ = 805;
    public static final short CALL_OFFER_SDP_NTF = 806;
    public static final short CALL_ANSWER_SDP_REQ = 807;
    public static final short CALL_ANSWER_SDP_NTF = 808;
    public static final short CALL_OFFER_ICE_REQ = 809;
    public static final short CALL_OFFER_ICE_NTF = 810;
    public static final short CALL_ANSWER_ICE_REQ = 811;
    public static final short CALL_ANSWER_ICE_NTF = 812;
    public static final short CALL_END_REQ = 813;
    public static final short CALL_END_NTF = 814;
    public static final short CALL_CANCEL_REQ = 815;
    public static final short CALL_CANCEL_NTF = 816;
    /**
     * 818 does not follow 800 + number, since 803 is already the request WxCall03ReplyReq; it lies
     * past the cancel pair's 815 and 816.
     */
    public static final short CALL_REPLY_REQ_NTF = 818;

    /**
     * Code to body class, read by bodyClassOf; keys are autoboxed Short values, so lookups compare
     * by value, not identity.
     */
    private static final Map<Short, Class<?>> bodyClasses = new HashMap<>();
    /**
     * Body class to code, read by of; keyed by the exact runtime class, so each class can carry
     * only one code.
     */
    private static final Map<Class<?>, Short> codes = new HashMap<>();

    static {
        // Each code and each class appears once here. A repeated code would leave bodyClasses
        // holding only the later class while codes still mapped both classes to it, and a repeated
        // class would keep only its later code, so the two maps would stop mirroring each other.
        pair(HEARTBEAT, HeartbeatProbe.class);
        pair(MSG_TIP, MsgTip.class);
        pair(HANDSHAKE_REQ, HandshakeReq.class);
        pair(HANDSHAKE_RESP, WxHandshakeResp.class);
        pair(FRIEND_CHAT_REQ, WxFriendChatReq.class);
        pair(FRIEND_CHAT_NTF, WxFriendChatNtf.class);
        pair(FRIEND_MSG_REQ, WxFriendMsgReq.class);
        pair(FRIEND_MSG_RESP, WxHistoryMsgResp.class);
        pair(GROUP_CHAT_REQ, WxGroupChatReq.class);
        pair(GROUP_CHAT_NTF, WxGroupChatNtf.class);
        pair(GROUP_MSG_REQ, WxGroupMsgReq.class);
        pair(GROUP_MSG_RESP, WxGroupMsgResp.class);
        pair(USER_OPER_NTF, WxUserOperNtf.class);
        pair(FRIEND_ERROR_NTF, WxFriendErrorNtf.class);
        pair(CHAT_ITEM_INFO_REQ, WxChatItemInfoReq.class);
        pair(CHAT_ITEM_INFO_RESP, WxChatItemInfoResp.class);
        pair(USER_SYS_NTF, WxUserSysNtf.class);
        pair(GROUP_OPER_NTF, WxGroupOperNtf.class);
        pair(FOCUS_NTF, WxFocusNtf.class);
        pair(ALL_EVENT_PUSH, AllEventPush.class);
        pair(CALL_REQ, WxCall01Req.class);
        pair(CALL_NTF, WxCall02Ntf.class);
        pair(CALL_REPLY_REQ, WxCall03ReplyReq.class);
        pair(CALL_REPLY_NTF, WxCall04ReplyNtf.class);
        pair(CALL_OFFER_SDP_REQ, WxCall05OfferSdpReq.class);
        pair(CALL_OFFER_SDP_NTF, WxCall06OfferSdpNtf.class);
        pair(CALL_ANSWER_SDP_REQ, WxCall07AnswerSdpReq.class);
        pair(CALL_ANSWER_SDP_NTF, WxCall08AnswerSdpNtf.class);
        pair(CALL_OFFER_ICE_REQ, WxCall09OfferIceReq.class);
        pair(CALL_OFFER_ICE_NTF, WxCall10OfferIceNtf.class);
        pair(CALL_ANSWER_ICE_REQ, WxCall11AnswerIceReq.class);
        pair(CALL_ANSWER_ICE_NTF, WxCall12AnswerIceNtf.class);
        pair(CALL_END_REQ, WxCall13EndReq.class);
        pair(CALL_END_NTF, WxCall14EndNtf.class);
        pair(CALL_CANCEL_REQ, WxCall02_1CancelReq.class);
        pair(CALL_CANCEL_NTF, WxCall02_2CancelNtf.class);
        pair(CALL_REPLY_REQ_NTF, WxCall03ReplyReqNtf.class);
    }

    /**
     * Everything is static, and nothing in the class creates an instance.
     */
    private Command() {
    }

    /**
     * Writes both directions in one call so the maps stay inverse; a second call with the same key
     * overwrites the earlier entry.
     */
    private static void pair(short code, Class<?> bodyClass) {
        bodyClasses.put(code, bodyClass);
        codes.put(bodyClass, code);
    }

    /** The body class of a code, or null for a code this client does not know. */
    public static Class<?> bodyClassOf(short code) {
        // The short is boxed to a Short for the lookup: 603 yields WxFriendChatNtf.class, while
        // 999 or any other unlisted code yields null, which the caller has to check before
        // decoding.
        return bodyClasses.get(code);
    }

    /**
     * The code of a body.
     *
     * @throws IllegalArgumentException when the body's class has no code
     */
    public static short of(Object body) {
        // Looks up the body's exact runtime class: a WxCall13EndReq gives 813, an instance of a
        // subclass of a listed class is not found and throws, and a null body throws
        // NullPointerException from getClass before the lookup.
        Short code = codes.get(body.getClass());
        // The return type is a primitive short, which cannot hold null, so an unknown class ends
        // in this exception rather than in a sentinel value.
        if (code == null) {
            throw new IllegalArgumentException("no command for " + body.getClass().getName());
        }
        return code;
    }
}
