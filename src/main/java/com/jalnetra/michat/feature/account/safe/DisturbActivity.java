/*
 * Shows the user's muted chats in a list and lets a tap unmute one. onCreate builds an adapter
 * that starts empty, then calls load. load fetches the whole chat list, keeps the muted entries
 * through muted and toggles the empty-state text. turnOff sends the unmute request and reloads on
 * success, so the list always comes from the server rather than being edited locally. Both
 * requests carry this activity as cancel tag, and onDestroy cancels by that tag.
 */
package com.jalnetra.michat.feature.account.safe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.michat.R;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.androidutils.widget.WtTitleBar;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.httpclient.HttpClient;
import com.nortanex.httpclient.model.request.ChatListReq;
import com.nortanex.httpclient.model.request.OperReq;
import com.nortanex.httpclient.model.response.ChatListResp;

import java.util.ArrayList;
import java.util.List;

import app.net.DataCallback;

/**
 * Do-not-disturb: the chats whose notices are muted; tapping one turns its do-not-disturb off.
 */
public class DisturbActivity extends TioActivity {
    private BaseQuickAdapter<ChatListResp.List, BaseViewHolder> adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, DisturbActivity.class);
        // A non-Activity context such as the application needs the new-task flag, or startActivity
        // throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tio_disturb_activity);
        ((WtTitleBar) findViewById(R.id.titleBar)).setTitle(getString(R.string.disturb));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<ChatListResp.List, BaseViewHolder>(R.layout.tio_friend_item, null) {
            @Override
            protected void convert(BaseViewHolder helper, ChatListResp.List item) {
                ((TioImageView) helper.getView(R.id.iv_avatar)).loadUrl(item.avatar);
                helper.setText(R.id.tv_name, item.name);
            }
        };
        // Reads the item from the adapter's current data at click time, so it still matches after
        // setNewData replaces the list.
        adapter.setOnItemClickListener((a, view, position) -> turnOff(adapter.getData().get(position)));
        recyclerView.setAdapter(adapter);
        load();
    }

    @Override
    protected void onDestroy() {
        // Cancels every request tagged with this activity, which both load and turnOff set.
        HttpClient.cancel(this);
        super.onDestroy();
    }

    private void load() {
        new ChatListReq().setCancelTag(this).post(new DataCallback<ChatListResp>() {
            @Override
            public void onDataSuccess(ChatListResp data) {
                // ChatListResp is itself the list of chats here. muted filters it, and a null body
                // gives an empty list, which shows the empty text.
                adapter.setNewData(muted(data));
                findViewById(R.id.tv_empty).setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onDataError(String msg) {
                ToastHelper.show(msg);
            }
        });
    }

    /**
     * The chats with do-not-disturb on (nodisturbflag 1).
     */
    public static List<ChatListResp.List> muted(List<ChatListResp.List> chats) {
        List<ChatListResp.List> list = new ArrayList<>();
        // A null input gives an empty list rather than null, so callers can call isEmpty directly.
        // Null entries and any flag other than 1 are skipped: for flags 1, 0, 1 only the first and
        // third chats are kept.
        if (chats == null) return list;
        for (ChatListResp.List chat : chats) {
            if (chat != null && chat.nodisturbflag == 1) list.add(chat);
        }
        return list;
    }

    private void turnOff(ChatListResp.List chat) {
        // false asks the server to turn do-not-disturb off for this chat id. The item is not
        // removed locally; the reload on success drops it.
        OperReq req = OperReq.noDisturb(chat.id, false);
        req.setCancelTag(this);
        req.post(new DataCallback<String>() {
            @Override
            public void onDataSuccess(String data) {
                load();
            }

            @Override
            public void onDataError(String msg) {
                ToastHelper.show(msg);
            }
        });
    }
}
