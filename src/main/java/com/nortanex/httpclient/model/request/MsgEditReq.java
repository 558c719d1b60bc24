/*
 * Edits one message in a single call, sending chatlinkid, mid and the new text c to the edit
 * endpoint.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

/**
 * 编辑消息：会话 id、消息 id、新的文字
 */
public class MsgEditReq extends BaseReq<String> {
    private final String chatlinkid;
    private final String mid;
    private final String c;

    /**
     * Only one message id is taken, unlike the forward and operation requests, which take mids.
     */
    public MsgEditReq(String chatlinkid, String mid, String c) {
        this.chatlinkid = chatlinkid;
        this.mid = mid;
        this.c = c;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("chatlinkid", chatlinkid)
                .append("mid", mid)
                .append("c", c);
    }

    @Override
    public String url() {
        return "/mytio/chat/msgEdit.tio_x";
    }
}
