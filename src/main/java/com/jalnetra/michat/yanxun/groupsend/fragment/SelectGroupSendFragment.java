/*
 * Lists friends for group sending through GroupSendSelectPresenter and merges in choices the user
 * makes on the room and label screens when their results come back. The presenter is built in
 * onActivityCreated and shared by search, the two selection getters and onActivityResult. Each of
 * them does nothing, or returns an empty list, while it is still null. onDestroyView detaches it
 * from this view.
 */
package com.jalnetra.michat.yanxun.groupsend.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnetra.michat.R;
import com.jalnetra.michat.widget.ContactsCatalogView;
import com.jalnetra.michat.yanxun.groupsend.SelectGroupSendActivity;
import com.jalnetra.michat.yanxun.groupsend.SelectLabelActivity;
import com.jalnetra.michat.yanxun.groupsend.select.SelectRoomActivity;
import com.jalnetra.michat.yanxun.groupsend.select.SelectRoomItem;
import com.nortanex.androidutils.page.TioFragment;

import java.util.LinkedList;
import java.util.List;

import app.net.FriendListContract2;
import app.net.GroupSendSelectPresenter;

/**
 * 群发助手：选择好友的列表，列表头可去选择群聊（请求 1）和标签（请求 2）。
 */
public class SelectGroupSendFragment extends TioFragment implements FriendListContract2.View2 {
    /**
     * These codes are matched in onActivityResult; a result arriving under any other code is
     * ignored.
     */
    private static final int REQUEST_ROOMS = 1;
    private static final int REQUEST_LABELS = 2;

    private GroupSendSelectPresenter presenter;

    public static SelectGroupSendFragment newInstance() {
        return new SelectGroupSendFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tio_create_group_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        ContactsCatalogView ccv_catalogList = findViewById(R.id.ccv_catalogList);

        presenter = new GroupSendSelectPresenter(this);
        presenter.setFragment(this);
        presenter.bindList(recyclerView, ccv_catalogList);
        // The next-step view comes from the host, so it is wired only when this fragment sits in
        // SelectGroupSendActivity; under any other host the presenter gets none.
        if (getActivity() instanceof SelectGroupSendActivity) {
            presenter.setNextStepView(((SelectGroupSendActivity) getActivity()).getNextStepView());
        }

        // 请求好友列表
        search(null);
    }

    public void search(String keyword) {
        // The presenter is null until onActivityCreated, so a keyword sent before then is dropped.
        if (presenter != null) {
            presenter.search(keyword);
        }
    }

    /**
     * 已选中的好友 uid
     */
    public LinkedList<String> getSelectedUids() {
        // Before onActivityCreated this hands out a new empty list on each call, so changes made
        // to it are not kept anywhere.
        return presenter == null ? new LinkedList<>() : presenter.getSelectedUids();
    }

    /**
     * 已选中的群 id
     */
    public LinkedList<String> getSelectedGroups() {
        return presenter == null ? new LinkedList<>() : presenter.getSelectedGroups();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen, missing data, or a result that arrives before the presenter exists
        // leaves the current selection untouched.
        if (resultCode != Activity.RESULT_OK || data == null || presenter == null) {
            return;
        }
        if (requestCode == REQUEST_ROOMS) {
            // SelectRoomActivity packs an ArrayList of SelectRoomItem under this key, which is why
            // the unchecked cast holds.
            List<SelectRoomItem> rooms = (List<SelectRoomItem>) data.getSerializableExtra(SelectRoomActivity.EXTRA_ROOMS);
            presenter.setRooms(rooms);
            // The selected group ids are rebuilt from the returned rooms in their order: rooms for
            // g1 and g2 give [g1, g2], and a null room list just empties it. The list is edited in
            // place, not replaced.
            LinkedList<String> groups = presenter.getSelectedGroups();
            groups.clear();
            if (rooms != null) {
                for (SelectRoomItem room : rooms) groups.add(room.groupid);
            }
        } else if (requestCode == REQUEST_LABELS) {
            presenter.setLabels(data.getStringArrayListExtra(SelectLabelActivity.EXTRA_LABELS));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
