/*
 * Dissolves a group with uid and groupid, either left out when null; data parses as DelGroupResp.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.DelGroupResp;

/**
 * 解散群：uid、groupid
 */
public class DelGroupReq extends BaseReq<DelGroupResp> {
    private final String uid;
    private final String groupid;

    public DelGroupReq(String uid, String groupid) {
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
        return "/mytio/group/del.tio_x";
    }
}
