/*
 * Merge-forwards messages: the same four fields as MsgForwardReq, appended in the same order, but
 * without tochatlinkids and with a plain Object type argument.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

/**
 * 合并转发消息：源会话、消息 id、转给的 uid、群 id
 */
public class MultiMsgForwardReq extends BaseReq<Object> {
    private final String chatlinkid;
    private final String mids;
    private final String uids;
    private final String groupids;

    /**
     * mids, uids and groupids are each a single String; nothing here joins multiple ids or checks
     * them.
     */
    public MultiMsgForwardReq(String chatlinkid, String mids, String uids, String groupids) {
        this.chatlinkid = chatlinkid;
        this.mids = mids;
        this.uids = uids;
        this.groupids = groupids;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("chatlinkid", chatlinkid)
                .append("mids", mids)
                .append("uids", uids)
                .append("groupids", groupids);
    }

    @Override
    public String url() {
        return "/mytio/chat/multiMsgForward.tio_x";
    }
}
