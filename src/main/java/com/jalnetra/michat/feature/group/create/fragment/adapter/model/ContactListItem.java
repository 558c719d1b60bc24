/*
 * Wraps either a section header or a friend as one row of a mixed list. getItemType reports which
 * kind it is, so the adapter can pick a layout; the unused field stays null.
 */
package com.jalnetra.michat.feature.group.create.fragment.adapter.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.nortanex.httpclient.model.response.MailListResp;

public class ContactListItem implements MultiItemEntity {

    public MultiType type;

    public SectionHeader section;
    public MailListResp.Friend friend;

    /**
     * Starts true for both kinds of row.
     */
    public boolean enabled = true;


    public ContactListItem(SectionHeader section) {
        type = MultiType.SECTION;
        this.section = section;
    }

    public ContactListItem(MailListResp.Friend friend) {
        type = MultiType.CONTACT;
        this.friend = friend;
    }


    @Override
    public int getItemType() {
        return type.value;
    }
}
