/*
 * Shows a read-only list of forwarded messages. A static launcher packs the chat mode, message ids
 * and a title into the intent, and onCreate reads them back and builds the list. One post request
 * then fetches the messages and hands them to the adapter. The list and adapter start empty and
 * are filled only when the request succeeds; a failure shows a long toast and leaves the list
 * empty.
 */
package com.jalnetra.michat.feature.share.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.jalnetra.michat.R;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.widget.WtTitleBar;
import com.nortanex.httpclient.HttpClient;
import com.nortanex.httpclient.model.MsgHistotyEntity;

import java.util.ArrayList;
import java.util.List;

import app.net.DataCallback;

public class HistoryMsgActivity extends TioActivity {
    private List<MsgHistotyEntity> messages = new ArrayList<>();
    private RecyclerView recyclerView;
    private WtTitleBar titleBar;
    private HistoryMsgAdapter adapter;

    private String chatMode;
    private String msgIds;
    private String title;

    /**
     * These extra keys must match the ones read in initViews; msgIds travels to the server as a
     * single string.
     */
    public static void startActivity(Context context, String chatMode, String msgIds, String title)
    {
        Intent intent = new Intent(context, HistoryMsgActivity.class);
        intent.putExtra("chatMode", chatMode);
        intent.putExtra("msgIds", msgIds);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_msg);
        initViews();
    }

    private void initViews() {
        // The extras are read before loadMessages runs, because the request is built from chatMode
        // and msgIds.
        this.chatMode = getIntent().getStringExtra("chatMode");
        this.msgIds = getIntent().getStringExtra("msgIds");
        this.title = getIntent().getStringExtra("title");
        titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle(getString(R.string.view_forward_msg));
        titleBar.getIvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // Asks parent views not to intercept this list's touch events, so the list keeps its
        // scroll gestures.
        recyclerView.requestDisallowInterceptTouchEvent(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The adapter gets the list while it is still empty; loaded data reaches it later through
        // setData.
        adapter = new HistoryMsgAdapter(this, this.messages);
        recyclerView.setAdapter(adapter);
        loadMessages();
    }
    private void loadMessages() {
        HttpClient.post(new MsgHistoryReq(this.chatMode, this.msgIds)
                ,new DataCallback<List<MsgHistotyEntity>>() {
            @Override
            public void onDataSuccess(List<MsgHistotyEntity> data)
            {
                // The field is replaced by the server's list rather than filled in place, so
                // setData must be called to show it.
                messages = data;
                adapter.setData(messages);
            }

            @Override
            public void onDataError(String msg) {
                ToastUtils.showLong(msg);
            }
        });
    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();

    }
}
