/*
 * Holds one share destination, either a friend or a group; each constructor sets one field and
 * leaves the other null.
 */
package com.jalnetra.michat.feature.share.group.feature.result.model;

import com.nortanex.httpclient.model.response.MailListResp;

public class ShareTarget {
    public MailListResp.Friend friend;
    public MailListResp.Group group;

    public ShareTarget(MailListResp.Friend friend) {
        this.friend = friend;
    }

    public ShareTarget(MailListResp.Group group) {
        this.group = group;
    }
}
