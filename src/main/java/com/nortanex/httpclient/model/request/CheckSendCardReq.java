/*
 * Asks whether the group card can be shared; it is typed Void, so callers read only ok, code and
 * msg.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

/**
 * 检查能否分享群名片：groupid
 */
public class CheckSendCardReq extends BaseReq<Void> {
    private final String groupid;

    public CheckSendCardReq(String groupid) {
        this.groupid = groupid;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("groupid", groupid);
    }

    @Override
    public String url() {
        return "/mytio/chat/checkSendCard.tio_x";
    }
}
