package com.nortanex.imclient;

import com.nortanex.imclient.model.body.AllEventPush;
import com.nortanex.imclient.model.body.HandshakeReq;
import com.nortanex.imclient.model.body.HeartbeatProbe;
import com.nortanex.imclient.model.body.MsgTip;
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
    public static final short MSG_TIP = 16;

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
    public static final short USER_OPER_NTF = 700;
    public static final short FRIEND_ERROR_NTF = 701;
    public static final short CHAT_ITEM_INFO_REQ = 708;
    public static final short CHAT_ITEM_INFO_RESP = 709;
    public static final short USER_SYS_NTF = 738;
    public static final short GROUP_OPER_NTF = 750;
    public static final short FOCUS_NTF = 777;
    public static final short ALL_EVENT_PUSH = 10006;

    private static final Map<Short, Class<?>> bodyClasses = new HashMap<>();
    private static final Map<Class<?>, Short> codes = new HashMap<>();

    static {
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
    }

    private Command() {
    }

    private static void pair(short code, Class<?> bodyClass) {
        bodyClasses.put(code, bodyClass);
        codes.put(bodyClass, code);
    }

    /** The body class of a code, or null for a code this client does not know. */
    public static Class<?> bodyClassOf(short code) {
        return bodyClasses.get(code);
    }

    /**
     * The code of a body.
     *
     * @throws IllegalArgumentException when the body's class has no code
     */
    public static short of(Object body) {
        Short code = codes.get(body.getClass());
        if (code == null) {
            throw new IllegalArgumentException("no command for " + body.getClass().getName());
        }
        return code;
    }
}
