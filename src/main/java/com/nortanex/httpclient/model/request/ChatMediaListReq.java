/*
 * Pages through a chat's media messages; the data parses as ChatHistorySearchResp, the same type
 * the message search uses.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.ChatHistorySearchResp;

/**
 * 会话媒体消息：会话、类型、起始消息、条数
 */
public class ChatMediaListReq extends BaseReq<ChatHistorySearchResp> {
    private final String chatlinkid;
    private final String type;
    private final long startmid;
    private final int limit;

    public ChatMediaListReq(String chatlinkid, String type, long startmid, int limit) {
        this.chatlinkid = chatlinkid;
        this.type = type;
        this.startmid = startmid;
        this.limit = limit;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("chatlinkid", chatlinkid)
                .append("type", type)
                .append("startmid", String.valueOf(startmid))
                .append("limit", String.valueOf(limit));
    }

    @Override
    public String url() {
        return "/mytio/chat/mediaList.tio_x";
    }
}
