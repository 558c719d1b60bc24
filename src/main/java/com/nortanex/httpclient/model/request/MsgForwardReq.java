/*
 * Forwards messages out of one conversation: params0() builds the source and target fields, and
 * params() always adds tochatlinkids on top, which is filled only when the create factory is used.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

/**
 * 转发消息：源会话、消息 id、转给的 uid、群 id
 */
public class MsgForwardReq extends BaseReq<String> {
    private final String chatlinkid;
    private final String mids;
    private final String uids;
    private final String groupids;

    public MsgForwardReq(String chatlinkid, String mids, String uids, String groupids) {
        this.chatlinkid = chatlinkid;
        this.mids = mids;
        this.uids = uids;
        this.groupids = groupids;
    }

    /**
     * 把一条消息转发到多个会话（toChatlinkids 逗号分隔）
     */
    public static MsgForwardReq create(String chatlinkid, String mids, String toChatlinkids) {
        // The factory leaves uids and groupids null and sets the private field after construction,
        // because no constructor takes it.
        MsgForwardReq req = new MsgForwardReq(chatlinkid, mids, null, null);
        req.toChatlinkids = toChatlinkids;
        return req;
    }

    private String toChatlinkids;

    @Override
    public TioMap<String, String> params() {
        // With the public constructor toChatlinkids stays null, and the key is appended anyway.
        return params0().append("tochatlinkids", toChatlinkids);
    }

    private TioMap<String, String> params0() {
        return super.params()
                .append("chatlinkid", chatlinkid)
                .append("mids", mids)
                .append("uids", uids)
                .append("groupids", groupids);
    }

    @Override
    public String url() {
        return "/mytio/chat/msgForward.tio_x";
    }
}
