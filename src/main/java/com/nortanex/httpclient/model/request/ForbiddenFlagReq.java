/*
 * Asks for a group member's forbidden flag by uid and groupid, either omitted when null, and
 * parses data as ForbiddenFlagResp.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.ForbiddenFlagResp;

/**
 * 群成员禁言状态：uid、groupid
 */
public class ForbiddenFlagReq extends BaseReq<ForbiddenFlagResp> {
    private final String uid;
    private final String groupid;

    public ForbiddenFlagReq(String uid, String groupid) {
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
        return "/mytio/group/forbiddenFlag.tio_x";
    }
}
