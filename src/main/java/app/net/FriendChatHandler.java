/*
 * Merges one friend chat notification into the local chat list: it finds the row by chat link id,
 * builds a new row or updates the found one through ChatListMapper, stores it, and then hands
 * ChatListSaver a list response made from the stored row.
 */
package app.net;

import com.nortanex.db.dao.ChatLinkDao;
import com.nortanex.db.table.ChatList;
import com.nortanex.imclient.model.body.wx.WxFriendChatNtf;

/**
 * 好友聊天通知 (603): writes the message into its chat list row (created when the chat is new)
 * and tells the chat list.
 */
public class FriendChatHandler {

    private static final FriendChatHandler instance = new FriendChatHandler();

    public static FriendChatHandler getInstance() {
        return instance;
    }

    private FriendChatHandler() {
    }

    public void handle(WxFriendChatNtf ntf) {
        // A notification without a chat link id cannot be matched to a row and is dropped.
        if (ntf == null || ntf.chatlinkid == null) {
            return;
        }
        ChatList chat = ChatLinkDao.findById(ntf.chatlinkid);
        if (chat == null) {
            chat = ChatListMapper.fromFriendChatNtf(ntf);
        } else {
            ChatListMapper.fillFromFriendChatNtf(chat, ntf);
        }
        // Storing first means ChatListSaver receives the row exactly as it was written.
        ChatLinkDao.saveChat(chat);
        ChatListSaver.saveChat(ChatListMapper.toChatListResp(chat));
    }
}
