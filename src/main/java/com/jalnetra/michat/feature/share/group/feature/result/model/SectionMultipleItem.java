/*
 * Builds the rows of the share search list in one of two ways. The four-argument constructor makes
 * a header row: its title is the friend-head string for FRIEND and the group-head string for
 * anything else, null included, and it leaves itemType null. The data constructor wraps one
 * ShareTarget together with its row type.
 */
package com.jalnetra.michat.feature.share.group.feature.result.model;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.entity.SectionMultiEntity;
import com.jalnetra.michat.R;

/**
 * A row of the share search result: a friends/groups header with its counts, or one friend or
 * group.
 */
public class SectionMultipleItem extends SectionMultiEntity<ShareTarget> {
    public ItemType headType;
    /** rows of the section in all */
    public int totalCount;
    /** rows shown now */
    public int showCount;
    /** rows shown when folded */
    public int initCount;
    private ItemType itemType;

    public SectionMultipleItem(ItemType headType, int totalCount, int showCount, int initCount) {
        super(true, Utils.getApp().getString(headType == ItemType.FRIEND ? R.string.share_friend_head : R.string.share_group_head));
        this.headType = headType;
        this.totalCount = totalCount;
        this.showCount = showCount;
        this.initCount = initCount;
    }

    public SectionMultipleItem(ShareTarget t, ItemType itemType) {
        super(t);
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        // A header has no itemType, so it gets 0; a data row gets its enum's value, 1 or 2.
        return itemType == null ? 0 : itemType.value;
    }
}
