/*
 * Shows a group's members, with a search box that reloads the list on every text change. In normal
 * mode a tap opens the member's profile. In admin mode a tap flips the member between roles 3 and
 * 2 through SetGroupManagerReq and then reloads the list. The shorter start overload opens normal
 * mode. Requests are tagged with the activity and cancelled in onDestroy.
 */
package com.jalnetra.michat.feature.group.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.user.detail.UserDetailActivity;
import com.nortanex.androidutils.listener.SimpleTextWatcher;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.androidutils.widget.WtTitleBar;
import com.nortanex.httpclient.HttpClient;
import com.nortanex.httpclient.model.request.GroupUserListReq;
import com.nortanex.httpclient.model.request.SetGroupManagerReq;
import com.nortanex.httpclient.model.response.GroupUserListResp;

import app.net.DataCallback;

/**
 * All members of a group, searchable. Tapping a member opens the profile; in admin mode (owner
 * only) tapping a member makes or unmakes a manager instead.
 */
public class GroupMemberActivity extends TioActivity {
    private MemberPickAdapter adapter;

    public static void start(Context context, String groupId, int role, boolean isFriend, boolean isManager) {
        // Passes adminMode as false.
        start(context, groupId, role, isFriend, isManager, false);
    }

    /**
     * @param adminMode 设置/取消管理员
     */
    public static void start(Context context, String groupId, int role, boolean isFriend, boolean isManager, boolean adminMode) {
        // getGroupId and onCreate read these extras back.
        Intent intent = new Intent(context, GroupMemberActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("role", role);
        intent.putExtra("isFriend", isFriend);
        intent.putExtra("isManager", isManager);
        intent.putExtra("adminMode", adminMode);
        context.startActivity(intent);
    }

    private String getGroupId() {
        return getIntent().getStringExtra("groupId");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tio_group_member_activity);
        WtTitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle(getString(R.string.group_member));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MemberPickAdapter(false);
        recyclerView.setAdapter(adapter);
        // The flags are read once and captured by the click lambda, so they stay fixed for the
        // life of the screen.
        final boolean adminMode = getIntent().getBooleanExtra("adminMode", false);
        final boolean isManager = getIntent().getBooleanExtra("isManager", false);
        final boolean isFriend = getIntent().getBooleanExtra("isFriend", false);
        adapter.setOnItemClickListener((a, view, position) -> {
            GroupUserListResp.GroupMember member = adapter.getItem(position);
            // getItem returns null for a position outside the list, and such taps are ignored.
            if (member == null) return;
            if (adminMode) {
                setManager(member);
            } else {
                // The third argument is true only when both flags are false. If either isManager
                // or isFriend is true, it is false.
                UserDetailActivity.startWithFriendCheck(this, String.valueOf(member.uid), !isManager && !isFriend, isManager, "group");
            }
        });
        EditText input = findViewById(R.id.et_input);
        input.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke sends a new request. Clearing the text sends an empty keyword,
                // and a null CharSequence sends null.
                load(s == null ? null : s.toString());
            }
        });
        load(null);
    }

    private void load(String keyword) {
        GroupUserListReq req = new GroupUserListReq(getGroupId(), "1", keyword);
        req.setCancelTag(this);
        req.get(new DataCallback<GroupUserListResp>() {
            @Override
            public void onDataSuccess(GroupUserListResp data) {
                // The response object is handed to the adapter as the row list.
                adapter.setNewData(data);
            }

            @Override
            public void onDataError(String msg) {
                ToastHelper.show(msg);
            }
        });
    }

    private void setManager(GroupUserListResp.GroupMember member) {
        // Members with grouprole 1, which MemberPickAdapter labels as owner, are left unchanged.
        if (member.grouprole == 1) return;
        // The role sent is the opposite of the current one: grouprole 3 sends "2", and any other
        // value, such as 2, sends "3".
        SetGroupManagerReq req = new SetGroupManagerReq(getGroupId(), String.valueOf(member.uid), member.grouprole == 3 ? "2" : "3");
        req.setCancelTag(this);
        req.post(new DataCallback<String>() {
            @Override
            public void onDataSuccess(String data) {
                // Reloads with no keyword, whatever the search box holds.
                load(null);
            }

            @Override
            public void onDataError(String msg) {
                ToastHelper.show(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpClient.cancel(this);
    }
}
