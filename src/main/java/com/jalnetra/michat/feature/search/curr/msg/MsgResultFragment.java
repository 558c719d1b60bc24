/*
 * Runs the message search as a fan-out: one request per chat read from ChatLinkDao, all tagged
 * with the same cancel tag, with hits gathered into one shared list. A countdown held in an array
 * tracks the requests still outstanding, and the callback fires once when it reaches zero, whether
 * each request succeeded or failed. Hits become flat maps through toRow. MsgListAdapter renders
 * these maps, and openChat uses them to pick the group or one-to-one session screen.
 */
package com.jalnetra.michat.feature.search.curr.msg;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.search.curr.main.base.BaseResultFragment;
import com.jalnetra.michat.feature.session.group.GroupSessionActivity;
import com.jalnetra.michat.feature.session.p2p.P2PSessionActivity;
import com.nortanex.db.dao.ChatLinkDao;
import com.nortanex.httpclient.HttpClient;
import com.nortanex.httpclient.model.request.ChatMsgSearchReq;
import com.nortanex.httpclient.model.response.ChatHistorySearchResp;
import com.nortanex.httpclient.model.response.ChatListResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.net.BaseModel;
import app.net.DataCallback;

/**
 * Search messages: each chat in the local chat table is searched on the server, and the
 * messages found are listed under their chat. A tap opens the chat.
 */
public class MsgResultFragment extends BaseResultFragment<List<Map<String, Object>>> {
    /**
     * Limit passed to each per-chat request; each chat gets exactly one request, so it contributes
     * at most one batch.
     */
    private static final int LIMIT = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.tio_search_msg_result_fragment;
    }

    @Override
    protected void search(String keyword) {
        // Requests from an earlier keyword share this fragment as their tag, so this cancels them;
        // otherwise a slower earlier search could finish last and overwrite the newer results.
        HttpClient.cancel(this);
        searchChats(this, keyword, new BaseModel.Callback2<List<Map<String, Object>>>() {
            @Override
            public void onSuccess(List<Map<String, Object>> found) {
                // Per-chat failures are absorbed in searchChats, so even a search where every chat
                // fails ends here as an empty list.
                if (found.isEmpty()) showEmpty();
                else showResult(found);
            }
        });
    }

    /**
     * Searches each chat of the local chat table on the server (requests tagged with tag) and
     * hands on the messages found, as rows, once every chat has answered.
     */
    public static void searchChats(Object tag, String keyword, BaseModel.Callback2<List<Map<String, Object>>> callback) {
        List<Map<String, Object>> found = new ArrayList<>();
        ChatListResp chats = ChatLinkDao.findAllAsResp();
        // A single-element array lets the anonymous callbacks decrement a shared counter; three
        // chats start it at 3, and the third answer to arrive, success or error, delivers the
        // list.
        int[] pending = {chats == null ? 0 : chats.size()};
        // With no chats, reports an empty list at once, since no request would ever bring the
        // count to zero.
        if (pending[0] == 0) {
            callback.onSuccess(found);
            return;
        }
        for (ChatListResp.List chat : chats) {
            new ChatMsgSearchReq(chat.id, keyword, 0, LIMIT).setCancelTag(tag).post(new DataCallback<ChatHistorySearchResp>() {
                @Override
                public void onDataSuccess(ChatHistorySearchResp data) {
                    if (data != null && data.items() != null) {
                        // Hits from one chat are added together, so the list is grouped by chat in
                        // the order the answers arrive, not in chat-table order.
                        for (ChatHistorySearchResp.Item item : data.items()) found.add(toRow(chat, item));
                    }
                    onChatDone();
                }

                @Override
                public void onDataError(String msg) {
                    onChatDone();
                }

                private void onChatDone() {
                    // Errors count down just like successes; a request that reaches neither
                    // callback leaves the count above zero, and the callback is never called.
                    if (--pending[0] == 0) callback.onSuccess(found);
                }
            });
        }
    }

    /**
     * Opens the chat of a found message.
     */
    public static void openChat(Context context, Map<String, Object> row) {
        String bizid = String.valueOf(row.get("bizid"));
        // Matches only when the stored chatmode equals the Integer 2; any other value opens the
        // one-to-one screen.
        if (Integer.valueOf(2).equals(row.get("chatmode"))) GroupSessionActivity.start(context, bizid);
        else P2PSessionActivity.start(context, bizid);
    }

    /**
     * Copies the chat's fields and the hit's fields into one map, using the keys that
     * MsgListAdapter and openChat read.
     */
    static Map<String, Object> toRow(ChatListResp.List chat, ChatHistorySearchResp.Item item) {
        Map<String, Object> row = new HashMap<>();
        row.put("chatlinkid", chat.id);
        row.put("chatmode", chat.chatmode);
        row.put("bizid", chat.bizid);
        row.put("name", chat.name);
        row.put("avatar", chat.avatar);
        row.put("nick", item.nick);
        row.put("c", item.c);
        row.put("mid", item.mid);
        return row;
    }

    @Override
    protected void showResult(List<Map<String, Object>> data, String keyword) {
        RecyclerView recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        MsgListAdapter adapter = new MsgListAdapter(data, keyword);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // Indexes the same list that was handed to the adapter, so positions line up.
                openChat(getActivity(), data.get(position));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        // Cancels the per-chat requests still running before the base class clears the views.
        HttpClient.cancel(this);
        super.onDestroyView();
    }
}
