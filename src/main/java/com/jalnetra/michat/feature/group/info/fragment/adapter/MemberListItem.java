/*
 * Wraps one grid cell, either a group member or an action button. The cell type is derived from
 * which field is set, and the member takes precedence.
 */
package com.jalnetra.michat.feature.group.info.fragment.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.nortanex.httpclient.model.response.GroupUserListResp;

import app.net.MemberAction;

/**
 * One cell of the group info member grid: a member (type 1) or an action button (type 2).
 */
public class MemberListItem implements MultiItemEntity {
    public static final int TYPE_MEMBER = 1;
    public static final int TYPE_BUTTON = 2;

    public GroupUserListResp.GroupMember member;
    public MemberAction button;

    public MemberListItem(GroupUserListResp.GroupMember member) {
        this.member = member;
    }

    public MemberListItem(MemberAction button) {
        this.button = button;
    }

    @Override
    public int getItemType() {
        // Returns 1 whenever member is set. Otherwise it returns 2, including for an item built
        // with a null member.
        return member != null ? TYPE_MEMBER : TYPE_BUTTON;
    }
}
