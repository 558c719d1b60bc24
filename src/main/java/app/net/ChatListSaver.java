/*
 * Wraps chat-list data into SyncResult objects and posts them to the database handler, which
 * passes each one on to the IM manager. saveChat and saveMoreChat send a single chat as a
 * non-clearing update. clearChats sends an unsynced result.
 */
package app.net;

import com.nortanex.db.DbManager;
import com.nortanex.httpclient.model.response.ChatListResp;

public class ChatListSaver {
    /**
     * Posting through DbManager's handler means writeResult runs later on that handler's thread,
     * not on the caller's.
     */
    public static void postResult(SyncResult result) {
        DbManager.getHandler().post(() -> writeResult(result));
    }

    private static void writeResult(SyncResult result){
        DbManager.getImManager().post(result);
    }

    public static void saveChat(ChatListResp.List chat) {
        SyncResult res = new SyncResult();
        res.setSynced(true);
        res.setClearFirst(false);
        res.setChats(ChatUtils.toList(new ChatListResp.List[]{chat}));
        postResult(res);
    }

    public static void saveMoreChat(ChatListResp.List chat) {
        SyncResult res = new SyncResult();
        res.setSynced(true);
        res.setClearFirst(false);
        res.setMoreChats(ChatUtils.toList(new ChatListResp.List[]{chat}));
        postResult(res);
    }

    /**
     * Leaves both chat lists null and clearFirst false, as the SyncResult constructor sets them.
     */
    public static void clearChats() {
        SyncResult res = new SyncResult();
        res.setSynced(false);
        postResult(res);
    }
}
