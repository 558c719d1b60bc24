/*
 * Removes user uid from group groupid: both values are appended to the base parameters and posted
 * to the leave endpoint.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

/**
 * 退群：uid、groupid
 */
public class LeaveGroupReq extends BaseReq<String> {
    private final String uid;
    private final String groupid;

    /**
     * The order is uid then groupid; KickGroupReq takes groupid first.
     */
    public LeaveGroupReq(String uid, String groupid) {
        this.uid = uid;
        this.groupid = groupid;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("uid", uid)
                .append("groupid", groupid);
    }

    @Override
    public String url() {
        return "/mytio/group/leave.tio_x";
    }
}
