/*
 * Fetches the chat list with no params of its own; the data parses as ChatListResp.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.response.ChatListResp;

/**
 * 会话列表
 */
public class ChatListReq extends BaseReq<ChatListResp> {
    @Override
    public String url() {
        return "/mytio/chat/list.tio_x";
    }
}
