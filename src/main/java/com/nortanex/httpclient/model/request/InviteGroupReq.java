/*
 * Invites users into a group: the two constructor values are appended to the base parameters under
 * groupid and uids.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

/**
 * 邀请好友入群：groupid、uids（逗号分隔）
 */
public class InviteGroupReq extends BaseReq<String> {
    private final String groupid;
    private final String uids;

    /**
     * uids is one comma-joined String, e.g. "101,102,103"; this class does no joining of its own.
     */
    public InviteGroupReq(String groupid, String uids) {
        this.groupid = groupid;
        this.uids = uids;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("groupid", groupid)
                .append("uids", uids);
    }

    @Override
    public String url() {
        return "/mytio/group/invite.tio_x";
    }
}
