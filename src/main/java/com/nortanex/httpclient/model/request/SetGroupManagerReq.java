/*
 * Changes a member's role in a group. The group id, member uid and target role are stored and
 * appended as given. grouprole is a plain string, so no value is checked on this side.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

/**
 * 设置群管理员：groupid、uid、grouprole（3 管理员，2 普通成员；仅群主）
 */
public class SetGroupManagerReq extends BaseReq<String> {
    private final String groupid;
    private final String uid;
    private final String grouprole;

    public SetGroupManagerReq(String groupid, String uid, String grouprole) {
        this.groupid = groupid;
        this.uid = uid;
        this.grouprole = grouprole;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("groupid", groupid)
                .append("uid", uid)
                .append("grouprole", grouprole);
    }

    @Override
    public String url() {
        return "/mytio/group/manager.tio_x";
    }
}
