/*
 * Wraps a single friend or a single group from a mail-list response: each constructor sets one
 * field and leaves the other null.
 */
package com.jalnetra.michat.feature.share.friend.feature.result.model;

import com.nortanex.httpclient.model.response.MailListResp;

public class ShareItemData {
    public MailListResp.Friend friend;
    public MailListResp.Group group;

    public ShareItemData(MailListResp.Friend friend) {
        this.friend = friend;
    }

    public ShareItemData(MailListResp.Group group) {
        this.group = group;
    }
}
