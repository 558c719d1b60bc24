/*
 * Joins a group: uid, groupid and applymsg are appended to the base parameters, and the type
 * argument is left as plain Object.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

/**
 * 入群：uid、groupid、申请信息（邀请码）
 */
public class JoinGroupReq extends BaseReq<Object> {
    private final String uid;
    private final String groupid;
    private final String applymsg;

    /**
     * applymsg carries the application or invite text and is sent as is; a null value is still
     * handed to append.
     */
    public JoinGroupReq(String uid, String groupid, String applymsg) {
        this.uid = uid;
        this.groupid = groupid;
        this.applymsg = applymsg;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("uid", uid)
                .append("groupid", groupid)
                .append("applymsg", applymsg);
    }

    @Override
    public String url() {
        return "/mytio/group/join.tio_x";
    }
}
