/*
 * Lets the user tick any of their group chats and returns the ticked ones to the calling fragment.
 * start puts the earlier choice into the intent, and onCreate loads it into the selected map. The
 * list fetched by load is drawn with one checkbox per room, read from that map, and taps toggle
 * map entries. The confirm text returns the map's values as EXTRA_ROOMS with RESULT_OK. The
 * request is tagged with this activity so onDestroy can cancel it.
 */
package com.jalnetra.michat.yanxun.groupsend.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.michat.R;
import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.widget.WtTitleBar;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.httpclient.HttpClient;
import com.nortanex.httpclient.model.request.MailListReq;
import com.nortanex.httpclient.model.response.MailListResp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.net.DataCallback;

/**
 * 群发助手：多选自己的群聊。确定后以 RESULT_OK 返回所选的群（EXTRA_ROOMS，ArrayList&lt;SelectRoomItem&gt;）。
 */
public class SelectRoomActivity extends TioActivity {
    public static final String EXTRA_ROOMS = "rooms";

    // 已选中的群：群 id -> 群
    private final LinkedHashMap<String, SelectRoomItem> selected = new LinkedHashMap<>();
    private BaseQuickAdapter<SelectRoomItem, BaseViewHolder> adapter;

    /**
     * @param selectedRooms 已选中的群，打开时勾上；可为 null
     */
    public static void start(Fragment fragment, Activity activity, int requestCode, List<SelectRoomItem> selectedRooms) {
        // The intent is built with the activity but started through the fragment, so the result
        // goes to the fragment's onActivityResult under the given request code.
        Intent intent = new Intent(activity, SelectRoomActivity.class);
        if (selectedRooms != null) {
            // Copied into an ArrayList so the extra is Serializable whatever List type the caller
            // passed.
            intent.putExtra(EXTRA_ROOMS, new ArrayList<>(selectedRooms));
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_room);
        List<SelectRoomItem> rooms = (List<SelectRoomItem>) getIntent().getSerializableExtra(EXTRA_ROOMS);
        if (rooms != null) {
            for (SelectRoomItem room : rooms) selected.put(room.groupid, room);
        }

        TextView tvRight = ((WtTitleBar) findViewById(R.id.titleBar)).getTvRight();
        tvRight.setText(R.string.sure);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(v -> {
            // Rooms preselected on entry stay in the result even if the fetched list no longer
            // contains them, since only taps remove entries.
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ROOMS, new ArrayList<>(selected.values())));
            finish();
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<SelectRoomItem, BaseViewHolder>(R.layout.tio_create_group_item, null) {
            @Override
            protected void convert(BaseViewHolder helper, SelectRoomItem item) {
                ((TioImageView) helper.getView(R.id.hiv_avatar)).loadUrl(item.avatar);
                helper.setText(R.id.tv_name, item.name);
                helper.setText(R.id.tv_subtitle, item.joinnum + getString(R.string.ren));
                CheckBox checkBox = helper.getView(R.id.checkBox);
                // The checkbox is set on every bind, ticked or not, because a recycled row would
                // otherwise keep another room's state.
                checkBox.setChecked(selected.containsKey(item.groupid));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            SelectRoomItem item = adapter.getData().get(position);
            // One tap toggles: remove returns null only when the id was absent, and only then is
            // the room added, so tapping g1 twice leaves it unselected.
            if (selected.remove(item.groupid) == null) selected.put(item.groupid, item);
            adapter.notifyItemChanged(position);
        });
        recyclerView.setAdapter(adapter);
        load();
    }

    private void load() {
        MailListReq req = new MailListReq("2", null);
        req.setCancelTag(this);
        req.get(new DataCallback<MailListResp>() {
            @Override
            public void onDataSuccess(MailListResp data) {
                List<SelectRoomItem> rooms = new ArrayList<>();
                // A response without a group list shows an empty list rather than failing.
                if (data.group != null) {
                    for (MailListResp.Group group : data.group) rooms.add(new SelectRoomItem(group));
                }
                adapter.setNewData(rooms);
            }

            @Override
            public void onDataError(String msg) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpClient.cancel(this);
    }
}
