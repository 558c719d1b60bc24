/*
 * Fetches one group's details: params() appends userflag and groupid to the base parameters, and
 * url() gives the info endpoint.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.GroupInfoResp;

/**
 * 群信息：userflag（1 带成员）、groupid
 */
public class GroupInfoReq extends BaseReq<GroupInfoResp> {
    private final String userflag;
    private final String groupid;

    /**
     * userflag comes first and groupid second; both are Strings, so reversing them still compiles.
     */
    public GroupInfoReq(String userflag, String groupid) {
        this.userflag = userflag;
        this.groupid = groupid;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("userflag", userflag)
                .append("groupid", groupid);
    }

    @Override
    public String url() {
        return "/mytio/group/info.tio_x";
    }
}
