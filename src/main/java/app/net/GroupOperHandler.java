/*
 * Deletes the local chat link row when a group operation notice is a kick-out whose bizdata names
 * the current user; any other operation, or a notice lacking a chat link id, changes nothing here.
 */
package app.net;

import com.nortanex.db.dao.ChatLinkDao;
import com.nortanex.imclient.model.body.wx.WxGroupOperNtf;

/**
 * 群操作通知 (750): a group the user was removed from leaves the chat list. The notice itself
 * reaches the open screens through the event bus.
 */
public class GroupOperHandler {

    private static final GroupOperHandler instance = new GroupOperHandler();

    public static GroupOperHandler getInstance() {
        return instance;
    }

    private GroupOperHandler() {
    }

    public void handle(WxGroupOperNtf ntf) {
        if (ntf == null || ntf.chatlinkid == null) {
            return;
        }
        if (WxGroupOperNtf.Oper.valueOf(ntf.oper) == WxGroupOperNtf.Oper.KICK_OUT_GROUP
                && ChatUtils.containsUid(ntf.bizdata, ChatUtils.getCurrUid())) {
            ChatLinkDao.deleteById(ntf.chatlinkid);
        }
    }
}
