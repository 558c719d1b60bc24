/*
 * Builds the activate-chat request through a static factory; its single param is left out entirely
 * when chatlinkid is null.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.ActChatResp;

/**
 * 激活会话：chatlinkid
 */
public class ActChatReq extends BaseReq<ActChatResp> {
    private String chatlinkid;

    /**
     * The implicit no-argument constructor also exists, and an object made that way sends no
     * chatlinkid.
     */
    public static ActChatReq create(String chatlinkid) {
        ActChatReq req = new ActChatReq();
        req.chatlinkid = chatlinkid;
        return req;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params().append("chatlinkid", chatlinkid);
    }

    @Override
    public String url() {
        return "/mytio/chat/actChat.tio_x";
    }
}
