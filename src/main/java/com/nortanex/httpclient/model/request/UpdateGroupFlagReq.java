/*
 * Sets one named group switch. flag selects the switch and val holds its new value; both are
 * opaque strings passed straight through, so this one class serves every switch. The reply body is
 * read as a String.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

/**
 * 群设置开关：groupid、开关名 flag、值 val（群主/管理员）
 */
public class UpdateGroupFlagReq extends BaseReq<String> {
    private final String groupid;
    private final String flag;
    private final String val;

    public UpdateGroupFlagReq(String groupid, String flag, String val) {
        this.groupid = groupid;
        this.flag = flag;
        this.val = val;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("groupid", groupid)
                .append("flag", flag)
                .append("val", val);
    }

    @Override
    public String url() {
        return "/mytio/group/updateFlag.tio_x";
    }
}
