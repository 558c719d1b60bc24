/*
 * Turns group responses into GroupItem rows, stores the search keyword for highlighting and hands
 * the rows to the base adapter, which binds them and reports taps.
 */
package com.jalnetra.michat.feature.group.card.fragment.adapter;

import com.jalnetra.michat.feature.group.card.fragment.adapter.model.GroupItem;
import com.nortanex.httpclient.model.response.MailListResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择群聊。
 */
public class ExSelectGroupAdapter extends SelectGroupAdapter {

    private List<GroupItem> items = new ArrayList<>();

    public void setGroups(List<MailListResp.Group> groups, String keyword) {
        setKeyword(keyword);
        fillGroups(groups);
        setNewData(items);
    }

    private void fillGroups(List<MailListResp.Group> groups) {
        if (groups == null) {
            groups = new ArrayList<>(0);
        }
        // The same list is reused on every call, so old rows are dropped first; a null input
        // leaves it empty.
        items.clear();
        for (int i = 0, size = groups.size(); i < size; i++) {
            MailListResp.Group group = groups.get(i);
            items.add(new GroupItem(group));
        }
    }
}
