/*
 * Lists the user's friends who are not yet in the group, lets the user tick them, and sends a
 * single invite for all of them. load chains two requests: first the group's members, then the
 * friend list, filtered by the member uids. The title bar's right text stays disabled until at
 * least one row is ticked and shows the count. invite posts the ticked uids comma-joined and
 * closes the screen on success. Every request is tagged with the activity and cancelled in
 * onDestroy.
 */
package com.jalnetra.michat.feature.group.invitemember;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.group.member.MemberPickAdapter;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.androidutils.widget.WtTitleBar;
import com.nortanex.httpclient.HttpClient;
import com.nortanex.httpclient.model.request.GroupUserListReq;
import com.nortanex.httpclient.model.request.InviteGroupReq;
import com.nortanex.httpclient.model.request.MailListReq;
import com.nortanex.httpclient.model.response.GroupUserListResp;
import com.nortanex.httpclient.model.response.MailListResp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.net.DataCallback;

/**
 * Ticks friends who are not yet in the group and invites them; the title bar's right text sends.
 */
public class InviteMemberActivity extends TioActivity {
    private MemberPickAdapter adapter;
    private TextView confirm;

    public static void start(Activity activity, String groupId) {
        Intent intent = new Intent(activity, InviteMemberActivity.class);
        // getGroupId reads this extra back for every request.
        intent.putExtra("groupId", groupId);
        activity.startActivity(intent);
    }

    private String getGroupId() {
        return getIntent().getStringExtra("groupId");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tio_group_member_activity);
        WtTitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle(getString(R.string.invite_member));
        confirm = titleBar.getTvRight();
        confirm.setText(getString(R.string.sure));
        // Starts disabled because nothing is ticked yet.
        confirm.setEnabled(false);
        confirm.setOnClickListener(v -> invite());
        // The shared layout has a search box, which is hidden here because this list has no
        // keyword filter.
        findViewById(R.id.et_input).setVisibility(android.view.View.GONE);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // true makes the rows show tick boxes and lets toggle track the ticked uids.
        adapter = new MemberPickAdapter(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            adapter.toggle(position);
            // The count is read after toggling. For example, three ticked rows show the label
            // followed by "(3)", and zero ticked rows show the bare label and disable the button.
            int n = adapter.getCheckedUids().size();
            confirm.setEnabled(n > 0);
            confirm.setText(n > 0 ? getString(R.string.sure) + "(" + n + ")" : getString(R.string.sure));
        });
        load();
    }

    /**
     * Friends minus the group's members.
     */
    private void load() {
        // The keyword is null, so the whole member list is fetched.
        GroupUserListReq membersReq = new GroupUserListReq(getGroupId(), "1", null);
        membersReq.setCancelTag(this);
        membersReq.get(new DataCallback<GroupUserListResp>() {
            @Override
            public void onDataSuccess(GroupUserListResp members) {
                final Set<Integer> inGroup = new HashSet<>();
                // The response is iterated directly as the member list; only the uids are kept for
                // filtering.
                for (GroupUserListResp.GroupMember m : members) inGroup.add(m.uid);
                // The friend request starts only after the members arrive, so the filter sees the
                // full member set. If the member request fails, no friends are listed at all.
                MailListReq req = new MailListReq("1", null);
                req.setCancelTag(InviteMemberActivity.this);
                req.get(new DataCallback<MailListResp>() {
                    @Override
                    public void onDataSuccess(MailListResp data) {
                        List<GroupUserListResp.GroupMember> rows = new ArrayList<>();
                        if (data.fd != null) {
                            for (MailListResp.Friend f : data.fd) {
                                // Friends already in the group are skipped.
                                if (inGroup.contains(f.uid)) continue;
                                GroupUserListResp.GroupMember row = new GroupUserListResp.GroupMember();
                                row.uid = f.uid;
                                // The remark name is preferred. If it is empty or null, the
                                // friend's nick is shown instead.
                                row.nick = TextUtils.isEmpty(f.remarkname) ? f.nick : f.remarkname;
                                row.avatar = f.avatar;
                                rows.add(row);
                            }
                        }
                        // Replaces the rows. The ticked uids live in the adapter's own set and are
                        // not cleared here.
                        adapter.setNewData(rows);
                    }

                    @Override
                    public void onDataError(String msg) {
                        ToastHelper.show(msg);
                    }
                });
            }

            @Override
            public void onDataError(String msg) {
                ToastHelper.show(msg);
            }
        });
    }

    private void invite() {
        // The button is disabled while nothing is ticked, but the empty case is checked again
        // before any request is built.
        if (adapter.getCheckedUids().isEmpty()) return;
        // The uids are joined in the order they were ticked, because the set is a LinkedHashSet.
        // For example, ticking 12 and then 7 sends "12,7".
        InviteGroupReq req = new InviteGroupReq(getGroupId(), TextUtils.join(",", adapter.getCheckedUids()));
        req.setCancelTag(this);
        req.post(new DataCallback<String>() {
            @Override
            public void onDataSuccess(String data) {
                // On success the screen closes; the reply body is not read.
                finish();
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
