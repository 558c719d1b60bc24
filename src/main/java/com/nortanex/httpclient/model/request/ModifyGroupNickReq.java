/*
 * Changes the caller's own nickname in one group: groupid and nick are appended to the base
 * parameters, and no uid is sent in this request.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

/**
 * 修改我在群里的昵称：groupid、nick
 */
public class ModifyGroupNickReq extends BaseReq<String> {
    private final String groupid;
    private final String nick;

    public ModifyGroupNickReq(String groupid, String nick) {
        this.groupid = groupid;
        this.nick = nick;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("groupid", groupid)
                .append("nick", nick);
    }

    @Override
    public String url() {
        return "/mytio/group/modifyGroupNick.tio_x";
    }
}
