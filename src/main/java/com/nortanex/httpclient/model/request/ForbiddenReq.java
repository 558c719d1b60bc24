/*
 * Builds the group member mute request: five values are fixed at construction and appended in turn
 * to the base parameters, and url() names the endpoint they go to.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.ForbiddenResp;

/**
 * 群成员禁言：uid、groupid、时长、是否解除、操作人
 */
public class ForbiddenReq extends BaseReq<ForbiddenResp> {
    private final String uid;
    private final String groupid;
    private final String duration;
    private final String mode;
    private final String oper;

    /**
     * Every argument is a String and is stored unchanged, so swapped arguments still compile;
     * callers must follow the order uid, groupid, duration, mode, oper.
     */
    public ForbiddenReq(String uid, String groupid, String duration, String mode, String oper) {
        this.uid = uid;
        this.groupid = groupid;
        this.duration = duration;
        this.mode = mode;
        this.oper = oper;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("uid", uid)
                .append("groupid", groupid)
                .append("duration", duration)
                .append("mode", mode)
                .append("oper", oper);
    }

    @Override
    public String url() {
        return "/mytio/group/forbidden.tio_x";
    }
}
