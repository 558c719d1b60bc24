/*
 * Handles group chat notifications the same way the friend handler does friend ones: find the row
 * by chat link id, create it from the notification or fill the existing one, write it back, then
 * pass a list response built from it to ChatListSaver.
 */
package app.net;

import com.nortanex.db.dao.ChatLinkDao;
import com.nortanex.db.table.ChatList;
import com.nortanex.imclient.model.body.wx.WxGroupChatNtf;

/**
 * 群聊天通知 (607): writes the message into its chat list row (created when the chat is new) and
 * tells the chat list.
 */
public class GroupChatHandler {

    private static final GroupChatHandler instance = new GroupChatHandler();

    public static GroupChatHandler getInstance() {
        return instance;
    }

    private GroupChatHandler() {
    }

    public void handle(WxGroupChatNtf ntf) {
        // Null notifications and those without a chat link id are ignored, so nothing is written.
        if (ntf == null || ntf.chatlinkid == null) {
            return;
        }
        ChatList chat = ChatLinkDao.findById(ntf.chatlinkid);
        if (chat == null) {
            chat = ChatListMapper.fromGroupChatNtf(ntf);
        } else {
            ChatListMapper.fillFromGroupChatNtf(chat, ntf);
        }
        // The database write comes first, so ChatListSaver receives the row as stored.
        ChatLinkDao.saveChat(chat);
        ChatListSaver.saveChat(ChatListMapper.toChatListResp(chat));
    }
}
