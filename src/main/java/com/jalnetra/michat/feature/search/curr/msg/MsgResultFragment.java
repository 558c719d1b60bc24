package com.jalnetra.michat.feature.search.curr.msg;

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

import app.net.DataCallback;

/**
 * Search messages: each chat in the local chat table is searched on the server, and the
 * messages found are listed under their chat. A tap opens the chat.
 */
public class MsgResultFragment extends BaseResultFragment<List<Map<String, Object>>> {
    private static final int LIMIT = 20;
    private final List<Map<String, Object>> found = new ArrayList<>();
    private int pending;

    @Override
    protected int getLayoutId() {
        return R.layout.tio_search_msg_result_fragment;
    }

    @Override
    protected void search(String keyword) {
        HttpClient.cancel(this);
        found.clear();
        ChatListResp chats = ChatLinkDao.findAllAsResp();
        pending = chats == null ? 0 : chats.size();
        if (pending == 0) {
            showEmpty();
            return;
        }
        for (ChatListResp.List chat : chats) {
            new ChatMsgSearchReq(chat.id, keyword, 0, LIMIT).setCancelTag(this).post(new DataCallback<ChatHistorySearchResp>() {
                @Override
                public void onDataSuccess(ChatHistorySearchResp data) {
                    if (data != null && data.items() != null) {
                        for (ChatHistorySearchResp.Item item : data.items()) found.add(toRow(chat, item));
                    }
                    onChatDone();
                }

                @Override
                public void onDataError(String msg) {
                    onChatDone();
                }
            });
        }
    }

    private void onChatDone() {
        if (--pending > 0) return;
        if (found.isEmpty()) showEmpty();
        else showResult(new ArrayList<>(found));
    }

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
                Map<String, Object> row = data.get(position);
                String bizid = String.valueOf(row.get("bizid"));
                if (Integer.valueOf(2).equals(row.get("chatmode"))) GroupSessionActivity.start(getActivity(), bizid);
                else P2PSessionActivity.start(getActivity(), bizid);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        HttpClient.cancel(this);
        super.onDestroyView();
    }
}
