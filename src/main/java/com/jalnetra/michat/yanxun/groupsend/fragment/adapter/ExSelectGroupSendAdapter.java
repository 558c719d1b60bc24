/*
 * Builds group-send selection on top of ExCreateGroupAdapter. Friends still come in through
 * setContacts and are ticked by the parent, whose checked ids serve as the chosen uids. A separate
 * list holds chosen group ids that callers fill from outside. Item taps and checked-state changes
 * go to the parent first and are then extended here.
 */
package com.jalnetra.michat.yanxun.groupsend.fragment.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.michat.feature.group.create.fragment.adapter.ExCreateGroupAdapter;
import com.nortanex.httpclient.model.response.MailListResp;

import java.util.LinkedList;
import java.util.List;

/**
 * 群发助手：选择好友（按首字母分组、可多选），另记下所选群聊的群 id。
 */
public class ExSelectGroupSendAdapter extends ExCreateGroupAdapter {

    // 已选中的群 id（由选择群聊页面的结果填入）
    private final LinkedList<String> selectedGroups = new LinkedList<>();

    public void setFriends(List<MailListResp.Friend> friends, String keyword) {
        setContacts(friends, keyword);
    }

    /**
     * 已选中的好友 uid
     */
    public LinkedList<String> getSelectedUids() {
        return getCheckedIds();
    }

    /**
     * 已选中的群 id；返回的就是所存的列表
     */
    public LinkedList<String> getSelectedGroups() {
        // SelectGroupSendFragment clears and refills this list directly; the field is final, so
        // those edits always land in the stored selection.
        return selectedGroups;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // position is the data index; with the header above the rows the tapped row sits lower
        if (getHeaderLayoutCount() > 0) {
            notifyItemChanged(position + getHeaderLayoutCount());
        }
    }

    @Override
    protected void onCheckedChanged(LinkedList<String> checkedIds) {
        super.onCheckedChanged(checkedIds);
        onSelectedChanged(checkedIds);
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    protected void onSelectedChanged(LinkedList<String> selectedUids) {
    }
}
