/*
 * Receives IM packets and routes them by command code. Each dispatched packet is cast to
 * CommandMessage and its body to the notification type for that code. The body is then handed to
 * the matching handler, while code 600 starts a chat-list sync. The error, ack, receive and
 * connection callbacks do nothing.
 */
package app.net;

import android.util.Log;

import com.nortanex.imclient.ImClient;
import com.nortanex.imclient.client.ImClientListener;
import com.nortanex.imclient.model.body.wx.WxFocusNtf;
import com.nortanex.imclient.model.body.wx.WxFriendChatNtf;
import com.nortanex.imclient.model.body.wx.WxGroupChatNtf;
import com.nortanex.imclient.model.body.wx.WxGroupOperNtf;
import com.nortanex.imclient.model.body.wx.WxUserOperNtf;
import com.nortanex.imclient.model.body.wx.WxUserSysNtf;

import java.nio.ByteBuffer;

public class PushDispatcher implements ImClientListener {
    @Override
    public void handleDispatch(Packet packet) {
        // Every packet is cast to CommandMessage, so any other Packet type throws
        // ClassCastException.
        CommandMessage cmd = (CommandMessage) packet;
        dispatch(cmd);
    }

    @Override
    public void handleError(Packet packet) {
        onError((CommandMessage) packet);
    }

    @Override
    public void handleAck(Packet packet) {
        onAck((CommandMessage) packet);
    }

    @Override
    public void handleReceive(Packet packet) {
        onReceive((CommandMessage) packet);
    }

    public void dispatch(CommandMessage cmd) {
        short command = cmd.getCommand();

        Log.d("测试command：", command+"");

        // The body is cast only inside the matching branch, so its type must agree with the
        // command code; a mismatch throws ClassCastException.
        Object body = cmd.getBody();

        // Codes not listed below are logged and otherwise ignored.
        if (command == 600) {
            // 触发会话列表同步
            ChatSyncManager.getInstance().startSync();
        } else if (command == 777) {
            // 关注（通知）
            WxFocusNtf ntf = ((WxFocusNtf) body);
            FocusNtfHandler.getInstance().handle(ntf);
        } else if (command == 603) {
            // 好友聊天（通知）
            WxFriendChatNtf ntf = ((WxFriendChatNtf) body);
            FriendChatHandler.getInstance().handle(ntf);
        } else if (command == 607) {
            // 群聊天（通知）
            WxGroupChatNtf ntf = ((WxGroupChatNtf) body);
            GroupChatHandler.getInstance().handle(ntf);
        } else if (command == 700) {
            // 好友操作（通知）
            WxUserOperNtf ntf = ((WxUserOperNtf) body);
            // Friend operation notifications go to ImClient itself rather than to a handler
            // singleton.
            ImClient.getInstance().handle(ntf);
        } else if (command == 750) {
            // 群操作（通知）
            WxGroupOperNtf ntf = ((WxGroupOperNtf) body);
            GroupOperHandler.getInstance().handle(ntf);
        } else if (command == 738) {
            // 好友系统通知（通知）
            WxUserSysNtf ntf = ((WxUserSysNtf) body);
            UserSysHandler.getInstance().handle(ntf);
        }
    }

    public void onReceive(CommandMessage cmd) {
    }

    public void onAck(CommandMessage cmd) {
    }

    public void onError(CommandMessage cmd) {
    }

    @Override
    public void onWsOpened() {
    }

    @Override
    public void onWsClosed() {
    }

    @Override
    public void onTcpOpened() {
    }

    @Override
    public void onTcpClosed() {
    }

    @Override
    public void onException(Exception e) {
    }

    @Override
    public void onMessage(ByteBuffer byteBuffer) {
    }

}
