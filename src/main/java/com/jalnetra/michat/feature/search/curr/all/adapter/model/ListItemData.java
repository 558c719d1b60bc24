/*
 * Carries the payload of one "all" search row: each constructor sets only a friend, a group or a
 * message map and leaves the other two null, and AllListAdapter reads the field that matches the
 * row's type.
 */
package com.jalnetra.michat.feature.search.curr.all.adapter.model;

import com.nortanex.httpclient.model.response.MailListResp;

import java.util.Map;

/**
 * 搜索【全部】列表ItemData
 */

public class ListItemData {
    public MailListResp.Friend friend;
    public MailListResp.Group group;
    public Map<String,Object> msg;

    public ListItemData(MailListResp.Friend friend) {
        this.friend = friend;
    }

    public ListItemData(MailListResp.Group group) {
        this.group = group;
    }

    public ListItemData(Map<String,Object> msg){
        this.msg = msg;
    }
}
