/*
 * Lists one group's members so the user can pick who to @. start passes the group id and launches
 * for REQUEST_CODE. onCreate loads the members over HTTP, puts an "all" entry first, and fills a
 * plain text list whose rows match members by position. Tapping a row returns that TeamMember
 * under "data" with RESULT_OK and closes the page.
 */
package com.jalnetra.michat.feature.group.at;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalnetra.michat.R;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.model.request.GroupUserListReq;
import com.nortanex.httpclient.model.response.GroupUserListResp;

import java.util.ArrayList;
import java.util.List;

import app.net.DataCallback;

/**
 * 选择要 @ 的群成员；结果放在 "data"（TeamMember）中返回
 */
public class AtActivity extends TioActivity {
    /** 与 MentionTextWatcher 约定的请求码 */
    public static final int REQUEST_CODE = 16;
    /** 选择“所有人”时的 uid */
    public static final String ALL_UID = "-99999";

    /**
     * Built in the same order as the adapter's names, so a row position indexes this list
     * directly. Once loaded, index 0 is always the ALL_UID entry.
     */
    private final List<TeamMember> members = new ArrayList<>();

    public static void start(Fragment fragment, String groupId) {
        Intent intent = new Intent(fragment.getContext(), AtActivity.class);
        intent.putExtra("groupId", groupId);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_member_activity);
        ListView listView = findViewById(R.id.lv_atMembers);
        // No adapter is set until the members load, so there are no rows to tap before then.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra("data", members.get(position));
            setResult(Activity.RESULT_OK, data);
            finish();
        });
        // The group id comes from the "groupId" extra that start puts in the intent.
        GroupUserListReq req = new GroupUserListReq(getIntent().getStringExtra("groupId"), "1", null);
        req.setCancelTag(this);
        req.post(new DataCallback<GroupUserListResp>() {
            @Override
            public void onDataSuccess(GroupUserListResp data) {
                // Cleared first so a repeated callback does not add the members twice.
                members.clear();
                members.add(new TeamMember(ALL_UID, getString(R.string.at_all)));
                List<String> names = new ArrayList<>();
                names.add(getString(R.string.at_all));
                // A null response leaves only the "all" entry.
                if (data != null) {
                    for (GroupUserListResp.GroupMember member : data) {
                        members.add(new TeamMember(String.valueOf(member.uid), member.nick));
                        names.add(member.nick);
                    }
                }
                listView.setAdapter(new ArrayAdapter<>(AtActivity.this, android.R.layout.simple_list_item_1, names));
            }

            @Override
            public void onDataError(String msg) {
                // On error the list stays empty and the page stays open.
                ToastHelper.show(msg);
            }
        });
    }
}
