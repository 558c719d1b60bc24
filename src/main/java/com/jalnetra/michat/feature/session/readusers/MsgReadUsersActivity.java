/*
 * Shows who has and has not read one group message. onCreate posts a request with the group id and
 * message id from the intent. On success, showUsers fills a summary line and a plain list; on
 * error, the message is shown as a toast.
 */
package com.jalnetra.michat.feature.session.readusers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalnetra.michat.R;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.request.MsgReadUsersReq;
import com.nortanex.httpclient.model.response.MsgReadUsersResp;

import java.util.ArrayList;
import java.util.List;

import app.net.SimpleDataCallback;

/**
 * 群消息的已读、未读成员
 */
public class MsgReadUsersActivity extends TioActivity {
    private TextView summaryView;
    private ListView listView;

    public static void start(Context context, String groupId, String mid) {
        Intent intent = new Intent(context, MsgReadUsersActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("mid", mid);
        // No NEW_TASK flag is added here, so the context passed in should be an Activity.
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_read_users_activity);
        summaryView = findViewById(R.id.tv_readSummary);
        listView = findViewById(R.id.lv_readUsers);
        MsgReadUsersReq req = new MsgReadUsersReq(getIntent().getStringExtra("groupId"), getIntent().getStringExtra("mid"));
        // Tagged with this activity so the request can be cancelled by that tag.
        req.setCancelTag(this);
        req.post(new SimpleDataCallback<MsgReadUsersResp>() {
            @Override
            public void onDataSuccess(MsgReadUsersResp data) {
                showUsers(data);
            }

            @Override
            public void onDataError(String msg) {
                ToastHelper.show(msg);
            }
        });
    }

    private void showUsers(MsgReadUsersResp data) {
        if (data == null) {
            return;
        }
        // When the feature is off, only the server's reason is shown and the list stays empty.
        if (!data.enabled) {
            summaryView.setText(data.reason);
            return;
        }
        summaryView.setText(getString(R.string.read_users_summary, data.readcount, data.unreadcount));
        // Read members come first, then unread, one line per nick. For example, 2 read and 1
        // unread give 3 rows, with the two read on top. A null list adds no rows.
        List<String> rows = new ArrayList<>();
        if (data.readlist != null) {
            for (MsgReadUsersResp.ReadUser user : data.readlist) {
                rows.add(getString(R.string.read_users_read, user.nick));
            }
        }
        if (data.unreadlist != null) {
            for (MsgReadUsersResp.ReadUser user : data.unreadlist) {
                rows.add(getString(R.string.read_users_unread, user.nick));
            }
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
