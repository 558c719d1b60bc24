/*
 * Lists a group's muted members and lifts a member's mute on tap, then reloads the list. The views
 * are built only on the first onStart, but the list reloads on every onStart, so coming back to
 * the screen refreshes it. ForbiddenModelImpl makes both calls and is torn down in onDestroy. Mute
 * rows are copied into GroupMember objects so MemberPickAdapter can show them.
 */
package com.jalnetra.michat.feature.group.silent;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalnetra.michat.R;
import com.jalnetra.michat.databinding.TioSilentMgrActivityBinding;
import com.jalnetra.michat.feature.group.member.MemberPickAdapter;
import com.nortanex.androidutils.page.easy.EasyActivity;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.response.ForbiddenResp;
import com.nortanex.httpclient.model.response.ForbiddenUserListResp;
import com.nortanex.httpclient.model.response.GroupUserListResp;

import java.util.ArrayList;
import java.util.List;

import app.net.CurrentUser;
import app.net.DataCallback;
import app.net.ForbiddenModelImpl;

/**
 * Muted members of a group; tapping one lifts the mute.
 */
public class SilentMgrActivity extends EasyActivity<TioSilentMgrActivityBinding> {
    /**
     * One model serves both requests and lives as long as the activity.
     */
    private final ForbiddenModelImpl model = new ForbiddenModelImpl();
    private MemberPickAdapter adapter;

    public static void start(Activity activity, String groupId) {
        Intent intent = new Intent(activity, SilentMgrActivity.class);
        intent.putExtra("groupId", groupId);
        activity.startActivity(intent);
    }

    private String getGroupId() {
        return getIntent().getStringExtra("groupId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tio_silent_mgr_activity;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again each time the screen returns, so view setup is guarded by the adapter
        // being null.
        if (adapter == null) {
            binding.titleBar.setTitle(getString(R.string.silent_member));
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new MemberPickAdapter(false);
            binding.recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((a, view, position) -> unmute(adapter.getItem(position)));
        }
        // Runs on every start, not only the first.
        load();
    }

    private void load() {
        // One request with fixed arguments. The rows it returns are shown as they are.
        model.getForbiddenUsers(getGroupId(), "1", "100", new DataCallback<ForbiddenUserListResp>() {
            @Override
            public void onDataSuccess(ForbiddenUserListResp data) {
                List<GroupUserListResp.GroupMember> rows = new ArrayList<>();
                if (data.list != null) {
                    for (ForbiddenUserListResp.Item item : data.list) {
                        // Only uid, nick and avatar are copied; those are the fields this screen
                        // fills.
                        GroupUserListResp.GroupMember row = new GroupUserListResp.GroupMember();
                        row.uid = item.uid;
                        row.nick = item.nick;
                        row.avatar = item.avatar;
                        rows.add(row);
                    }
                }
                adapter.setNewData(rows);
            }

            @Override
            public void onDataError(String msg) {
                ToastHelper.show(msg);
            }
        });
    }

    private void unmute(GroupUserListResp.GroupMember member) {
        // getItem returns null for a position outside the list, and such taps are ignored.
        if (member == null) return;
        // The same forbidUser call is used to lift the mute. It sends the member's uid, the group
        // id, fixed values, and the current user's uid.
        model.forbidUser(String.valueOf(member.uid), getGroupId(), "", "1", String.valueOf(CurrentUser.getUid()), new DataCallback<ForbiddenResp>() {
            @Override
            public void onDataSuccess(ForbiddenResp data) {
                // Reloads so the list matches the server after the change.
                load();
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
        // Tears down the model together with the activity.
        model.onDestroy();
    }
}
