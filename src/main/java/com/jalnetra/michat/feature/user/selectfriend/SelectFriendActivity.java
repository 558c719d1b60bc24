/*
 * Lists the user's friends, filters them as the search text changes and returns the tapped one to
 * the caller. FriendListModel fetches the list, first with a null keyword and then after every
 * edit. The caller should open the screen with start, so the request code is REQUEST_CODE, and
 * then read EXTRA_UID from the result.
 */
package com.jalnetra.michat.feature.user.selectfriend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.michat.R;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.httpclient.model.response.MailListResp;

import java.util.List;

import app.net.BaseModel;
import app.net.FriendListModel;

/**
 * Picks one friend to send as a card. The pick is returned with result 1002 and the friend's uid
 * as the int extra "extra_uid", for request 1001.
 */
public class SelectFriendActivity extends TioActivity {
    public static final int REQUEST_CODE = 1001;
    public static final int RESULT_CODE = 1002;
    public static final String EXTRA_UID = "extra_uid";

    private final FriendListModel model = new FriendListModel();
    private BaseQuickAdapter<MailListResp.Friend, BaseViewHolder> adapter;

    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, SelectFriendActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tio_select_friend_activity);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<MailListResp.Friend, BaseViewHolder>(R.layout.tio_friend_item, null) {
            @Override
            protected void convert(BaseViewHolder helper, MailListResp.Friend item) {
                ((TioImageView) helper.getView(R.id.iv_avatar)).loadUrl(item.avatar);
                // A friend with a remark name is listed by it; a null or empty remark name falls
                // back to the nick.
                helper.setText(R.id.tv_name, item.remarkname == null || item.remarkname.isEmpty() ? item.nick : item.remarkname);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> select(adapter.getData().get(position)));
        recyclerView.setAdapter(adapter);
        EditText input = findViewById(R.id.et_input);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fetches on every edit with the trimmed text, so " ab " loads "ab". Clearing the
                // box loads with "" rather than the null used at start.
                load(s.toString().trim());
            }
        });
        load(null);
    }

    @Override
    protected void onDestroy() {
        model.onDestroy();
        super.onDestroy();
    }

    private void load(String keyword) {
        model.fetchFriends(keyword, new BaseModel.Callback2<List<MailListResp.Friend>>() {
            @Override
            public void onSuccess(List<MailListResp.Friend> friends) {
                // Each successful answer replaces the whole row list.
                adapter.setNewData(friends);
            }
        });
    }

    private void select(MailListResp.Friend friend) {
        // The uid goes in as the friend's int, so callers read it with getIntExtra and must check
        // for RESULT_CODE, not RESULT_OK.
        setResult(RESULT_CODE, new Intent().putExtra(EXTRA_UID, friend.uid));
        finish();
    }
}
