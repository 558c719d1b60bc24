/*
 * Receives callbacks from the IM client connection and turns them into events on the bus returned
 * by ImClient.getInstance().getEventBus(). Connection callbacks post StateEvent values carrying a
 * TioState. Packet callbacks cast the Packet to CommandMessage and hand it to a handler.
 * dispatchMessage chooses by the message's command number, casts the body to the matching response
 * or notification type and posts it. The ping, pong and frame handlers it forwards to are empty,
 * as are onOpen, onBytes and onClose.
 */
package com.nortanex.imclient.event;

import android.util.Log;

import com.nortanex.imclient.ImClient;
import com.nortanex.imclient.client.ImClientListener;
import com.nortanex.imclient.model.body.AllEventPush;
import com.nortanex.imclient.model.body.MsgTip;
import com.nortanex.imclient.model.body.wx.WxChatItemInfoResp;
import com.nortanex.imclient.model.body.wx.WxFocusNtf;
import com.nortanex.imclient.model.body.wx.WxFriendChatNtf;
import com.nortanex.imclient.model.body.wx.WxFriendErrorNtf;
import com.nortanex.imclient.model.body.wx.WxHistoryMsgResp;
import com.nortanex.imclient.model.body.wx.WxGroupChatNtf;
import com.nortanex.imclient.model.body.wx.WxGroupMsgResp;
import com.nortanex.imclient.model.body.wx.WxGroupOperNtf;
import com.nortanex.imclient.model.body.wx.WxHandshakeResp;
import com.nortanex.imclient.model.body.wx.WxUserOperNtf;
import com.nortanex.imclient.model.body.wx.WxUserSysNtf;

import java.nio.ByteBuffer;

import app.net.CommandMessage;
import app.net.EventBusBridge;
import app.net.Packet;

/**
 * 消息事件监听
 */
public class ImEventListener implements ImClientListener {

    @Override
    public void onOpen() {
        // empty
    }

    /**
     * Any Packet that is not a CommandMessage makes this cast throw ClassCastException.
     */
    @Override
    public void onPacket(Packet packet) {
        // 解析包
        ImEventListener.this.dispatchMessage((CommandMessage) packet);
    }

    @Override
    public void onPong(Packet packet) {
        ImEventListener.this.onPingReceived((CommandMessage) packet);
    }

    @Override
    public void onPing(Packet packet) {
        ImEventListener.this.onPongReceived((CommandMessage) packet);
    }

    @Override
    public void onMessage(Packet packet) {
        ImEventListener.this.onFrame((CommandMessage) packet);
    }

    @Override
    public void onBytes(ByteBuffer buf) {

    }

    /**
     * Posted through postSticky, like every event this listener sends.
     */
    @Override
    public void onConnecting() {
        // 连接中
        getListener().postSticky(new StateEvent(TioState.CONNECTING));
    }

    @Override
    public void onDisconnected() {
        // 连接断开
        getListener().postSticky(new StateEvent(TioState.DISCONNECT));
    }

    @Override
    public void onClose() {

    }

    /**
     * The exception is not inspected or passed on, so subscribers see only the ERROR state.
     */
    @Override
    public void onFailure(Exception e) {
        getListener().postSticky(new StateEvent(TioState.ERROR));
    }

    // ------------------ 解析包 ------------------

    public void onPongReceived(CommandMessage defaultCommand) {

    }

    public void onPingReceived(CommandMessage defaultCommand) {

    }

    public void onFrame(CommandMessage defaultCommand) {

    }

    /**
     * Commands with no matching branch are dropped without any event, and a body whose type does
     * not match its command number throws ClassCastException at the cast.
     */
    public void dispatchMessage(CommandMessage death) {
        // A null message is ignored rather than dereferenced.
        if (death == null) {
            return;
        }
        short command = death.getCommand();
        Object data = death.getBody();

        // The handshake response is posted first and then a CONNECT state, so the connected state
        // is only announced once a reply with command 600 has arrived.
        if (command == 600) {// 握手响应

            WxHandshakeResp handshakeResp = ((WxHandshakeResp) data);
            getListener().postSticky(handshakeResp);
            // 连接成功状态
            getListener().postSticky(new StateEvent(TioState.CONNECT));
        } else if (command == 607) {// 群聊消息通知
            WxGroupChatNtf wxGroupChatNtf = ((WxGroupChatNtf) data);
            getListener().postSticky(wxGroupChatNtf);
        } else if (command == 603) {// 好友聊天消息通知
            WxFriendChatNtf wxFriendChatNtf = ((WxFriendChatNtf) data);
            getListener().postSticky(wxFriendChatNtf);
        } else if (command == 700) {// 用户操作通知
            WxUserOperNtf wxUserOperNtf = ((WxUserOperNtf) data);
            getListener().postSticky(wxUserOperNtf);
        } else if (command == 701) {// 好友错误通知
            WxFriendErrorNtf wxFriendErrorNtf = ((WxFriendErrorNtf) data);
            getListener().postSticky(wxFriendErrorNtf);
        } else if (command == 738) {// 系统通知
            WxUserSysNtf wxUserSysNtf = ((WxUserSysNtf) data);
            getListener().postSticky(wxUserSysNtf);
        } else if (command == 750) {// 群操作通知
            WxGroupOperNtf wxGroupOperNtf = ((WxGroupOperNtf) data);
            getListener().postSticky(wxGroupOperNtf);
        } else if (command == 605) {// 私聊消息响应
            WxHistoryMsgResp wxFriendMsgResp = ((WxHistoryMsgResp) data);
            getListener().postSticky(wxFriendMsgResp);
        } else if (command == 621) {// 群聊消息响应
            WxGroupMsgResp wxGroupMsgResp = ((WxGroupMsgResp) data);
            getListener().postSticky(wxGroupMsgResp);
        } else if (command == 709) {// 消息列表 item 信息
            // Logs the body before and after the cast under debug tags.
            Log.d("测试WxChatItemInfoResp0：", data.toString());
            WxChatItemInfoResp wxChatItemInfoResp = ((WxChatItemInfoResp) data);
            Log.d("测试WxChatItemInfoResp1：", wxChatItemInfoResp + "");
            getListener().postSticky(wxChatItemInfoResp);
        } else if (command == 16) {// 消息提示
            MsgTip msgTip = ((MsgTip) data);
            getListener().postSticky(msgTip);
        } else if (command == 777) {// 焦点通知
            WxFocusNtf wxFocusNtf = ((WxFocusNtf) data);
            getListener().postSticky(wxFocusNtf);
        } else if (command == 10006) {// 事件推送
            AllEventPush allEventPush = ((AllEventPush) data);
            getListener().postSticky(allEventPush);
        }
    }

    /**
     * Looks the bus up from the ImClient singleton on every call instead of keeping a reference in
     * this listener.
     */
    private EventBusBridge getListener() {
        return ImClient.getInstance().getEventBus();
    }

}
