/*
 * Wraps one group response as a list row whose view type is read from its MultiType field, GROUP
 * unless that public field is changed.
 */
package com.jalnetra.michat.feature.group.card.fragment.adapter.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.nortanex.httpclient.model.response.MailListResp;

public class GroupItem implements MultiItemEntity {
    public MultiType type = MultiType.GROUP;

    // 群聊
    public MailListResp.Group group;

    public GroupItem(MailListResp.Group group) {
        this.group = group;
    }

    @Override
    public int getItemType() {
        return type.value;
    }
}
