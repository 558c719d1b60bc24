package com.jalnetra.michat.feature.share.msg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.jalnetra.michat.R;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.request.ChatListReq;
import com.nortanex.httpclient.model.request.MsgForwardReq;
import com.nortanex.httpclient.model.response.ChatListResp;

import java.util.ArrayList;
import java.util.List;

import app.net.DataCallback;
import app.net.ShareInfo;

/**
 * 转发消息：从最近的会话中选一个，把消息转发过去
 */
public class ShareMsgActivity extends TioActivity {
    private final List<ChatListResp.List> chats = new ArrayList<>();

    /**
     * @param chatLinkId 消息所在的会话
     * @param mids       要转发的消息（逗号分隔）
     */
    public static void start(Activity activity, String chatLinkId, String mids) {
        Intent intent = new Intent(activity, ShareMsgActivity.class);
        intent.putExtra("chatLinkId", chatLinkId);
        intent.putExtra("mids", mids);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_msg_activity);
        ListView listView = findViewById(R.id.lv_shareChats);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            ChatListResp.List chat = chats.get(position);
            shareTo(new ShareInfo(chat.avatar, chat.name, chat.chatmode == 1 ? chat.bizid : null,
                    chat.chatmode == 1 ? null : chat.bizid, chat.bizid, chat.id));
        });
        ChatListReq req = new ChatListReq();
        req.setCancelTag(this);
        req.post(new DataCallback<ChatListResp>() {
            @Override
            public void onDataSuccess(ChatListResp data) {
                chats.clear();
                List<String> names = new ArrayList<>();
                if (data != null) {
                    for (ChatListResp.List chat : data) {
                        chats.add(chat);
                        names.add(chat.name);
                    }
                }
                listView.setAdapter(new ArrayAdapter<>(ShareMsgActivity.this, android.R.layout.simple_list_item_1, names));
            }

            @Override
            public void onDataError(String msg) {
                ToastHelper.show(msg);
            }
        });
    }

    /**
     * 转发到选中的会话
     */
    public void shareTo(ShareInfo info) {
        MsgForwardReq req = MsgForwardReq.create(getIntent().getStringExtra("chatLinkId"),
                getIntent().getStringExtra("mids"), info.chatLinkId);
        req.setCancelTag(this);
        req.post(new DataCallback<String>() {
            @Override
            public void onDataSuccess(String data) {
                ToastHelper.show(getString(R.string.share_msg_done));
                finish();
            }

            @Override
            public void onDataError(String msg) {
                ToastHelper.show(msg);
            }
        });
    }
}
