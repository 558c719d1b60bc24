/*
 * Holds one chat-list sync outcome for the IM manager. It records whether data was synced, whether
 * stored chats were cleared first, and the chat and extra-chat entries, either of which may be
 * null.
 */
package app.net;

import com.nortanex.httpclient.model.response.ChatListResp;

import java.util.List;

public class SyncResult {
    private boolean synced;
    private boolean clearFirst;
    private List<ChatListResp.List> chats;
    private List<ChatListResp.List> moreChats;

    /**
     * These defaults describe an unsynced, empty result, which clearChats posts with only synced
     * set.
     */
    public SyncResult() {
        synced = false;
        clearFirst = false;
        chats = null;
        moreChats = null;
    }

    public boolean getSynced() {
        return synced;
    }

    public void setSynced(boolean value) {
        synced = value;
    }

    public boolean getClearFirst() {
        return clearFirst;
    }

    public void setClearFirst(boolean value) {
        clearFirst = value;
    }

    public List<ChatListResp.List> getChats() {
        return chats;
    }

    public void setChats(List<ChatListResp.List> value) {
        chats = value;
    }

    public List<ChatListResp.List> getMoreChats() {
        return moreChats;
    }

    public void setMoreChats(List<ChatListResp.List> value) {
        moreChats = value;
    }
}
