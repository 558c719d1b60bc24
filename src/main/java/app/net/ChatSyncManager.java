/*
 * Runs chat-list syncs on one background thread. Each run fetches the sync response and, inside a
 * transaction, clears and saves chats to the database. It then posts the converted result through
 * ChatListSaver and acknowledges the sync id to the server. The running flag drops start requests
 * while a sync is queued or running. A missing response, or any exception escaping syncOnce, posts
 * an unsynced result instead.
 */
package app.net;

import android.util.Log;

import com.lzy.okgo.model.Response;
import com.nortanex.db.DbManager;
import com.nortanex.db.dao.ChatLinkDao;
import com.nortanex.db.table.ChatList;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.request.SynAckReq;
import com.nortanex.httpclient.model.request.SynChatReq;
import com.nortanex.httpclient.model.response.ChatListResp;
import com.nortanex.httpclient.model.response.SynChatResp;
import com.nortanex.httpclient.model.response.internal.SynItemBean;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class ChatSyncManager {
    /**
     * Shared by all callers, so sync tasks execute one after another on a single thread.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final AtomicBoolean running = new AtomicBoolean(false);

    public static ChatSyncManager getInstance() {
        return SingletonHolder.instance;
    }

    private ChatSyncManager() {
    }

    public void startSync() {
        // compareAndSet lets only the first of concurrent callers through; later calls return at
        // once until runSync's finally resets the flag.
        if (!running.compareAndSet(false, true)) return;
        try {
            executor.execute(this::runSync);
        } catch (RuntimeException e) {
            running.set(false);
        }
    }

    private void runSync() {
        try {
            syncOnce();
        } catch (Exception e) {
            clearSync();
        } finally {
            running.set(false);
        }
    }

    public void saveResult(SyncResult result){
        ChatListSaver.postResult(result);
    }

    public void clearSync() {
        ChatListSaver.clearChats();
    }

    private void syncOnce() {
        SynChatResp body = fetchSync(lastSynId());
        if (body == null) {
            clearSync();
            return;
        }

        // A one-element array carries the result out of the transaction lambda, which cannot
        // assign a local variable.
        SyncResult[] res = new SyncResult[1];
        DbManager.runInTx(() -> {
            fillResult(res,body);
        });
        // Posted after runInTx returns, so the result describes rows already written.
        saveResult(res[0]);
        // 向服务端确认本次同步
        SynItemBean synItem = body.getSynItem();
        // The acknowledgement is sent only when the response carries a sync item; ack failures are
        // logged and never undo the posted result.
        if (synItem != null) {
            int synId = synItem.getSynId();
            try {// 确认失败只记日志，会话列表已经刷新
                if (!ackSync(String.valueOf(synId))) {
                    Log.w("ChatListTableSync",
                        "SynAck 失败 synid=" + synId + "（会话列表已刷新，不影响显示）");
                }
            } catch (Exception e) {
                Log.w("ChatListTableSync", "SynAck 异常 synid=" + synId + ": " + e);
            }
        }
    }

    private void fillResult(SyncResult[] res,SynChatResp body){
        res[0] = buildResult(body);
    }

    private boolean ackSync(String synId) {
        return new SynAckReq(synId).execute().isOk();
    }

    private SyncResult buildResult(SynChatResp body) {
        // A clear flag of 1 wipes all chat links before the new chats are saved, within the same
        // transaction.
        boolean clearFirst = body.getClearFlag() == 1;
        if (clearFirst) ChatLinkDao.clearAll();

        // Chats and more chats are saved separately and kept in separate lists of the result.
        List<ChatList> items = ChatLinkDao.saveBeans(body.getChats());
        List<ChatList> more = ChatLinkDao.saveBeans(body.getMoreChats());
        List<ChatListResp.List> chats = ChatListMapper.toChatListResps(items);
        List<ChatListResp.List> moreChats = ChatListMapper.toChatListResps(more);

        SyncResult res = new SyncResult();
        res.setSynced(true);
        res.setClearFirst(clearFirst);
        res.setChats(chats);
        res.setMoreChats(moreChats);
        return res;
    }

    private SynChatResp fetchSync(String lastSynId) {
        Response<BaseResp<SynChatResp>> rawResponse = new SynChatReq(lastSynId).executeResponse();
        // A non-success HTTP status and an empty body both yield null, which syncOnce handles by
        // posting an unsynced result.
        if (!rawResponse.isSuccessful()) return null;
        BaseResp<SynChatResp> resp = rawResponse.body();
        if (resp == null) return null;
        return resp.getData();
    }

    /**
     * Always returns null, so every SynChatReq is built with a null last sync id.
     */
    private String lastSynId() {
        return null;
    }

    // 单例模式（线程安全）
    private static class SingletonHolder {
        /**
         * Created when SingletonHolder is first loaded, which getInstance triggers, and the JVM's
         * class initialization yields exactly one instance.
         */
        private static ChatSyncManager instance = new ChatSyncManager();
    }
}
