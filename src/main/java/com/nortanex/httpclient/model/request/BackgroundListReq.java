/*
 * Fetches the chat background list with no params; bodyType resolves to
 * BaseResp<BackgroundListResp>.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.response.BackgroundListResp;

/**
 * 聊天背景列表
 */
public class BackgroundListReq extends BaseReq<BackgroundListResp> {
    @Override
    public String url() {
        return "/mytio/chat/backgroundList.tio_x";
    }
}
