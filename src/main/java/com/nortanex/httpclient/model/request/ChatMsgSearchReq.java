/*
 * Searches a chat's messages page by page; the data parses as ChatHistorySearchResp.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.ChatHistorySearchResp;

/**
 * 会话消息搜索：会话、关键字、起始消息、条数
 */
public class ChatMsgSearchReq extends BaseReq<ChatHistorySearchResp> {
    private final String chatlinkid;
    private final String keyword;
    private final long startmid;
    private final int limit;

    public ChatMsgSearchReq(String chatlinkid, String keyword, long startmid, int limit) {
        this.chatlinkid = chatlinkid;
        this.keyword = keyword;
        this.startmid = startmid;
        this.limit = limit;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("chatlinkid", chatlinkid)
                .append("keyword", keyword)
                .append("startmid", String.valueOf(startmid))
                .append("limit", String.valueOf(limit));
    }

    @Override
    public String url() {
        return "/mytio/chat/msgSearch.tio_x";
    }
}
