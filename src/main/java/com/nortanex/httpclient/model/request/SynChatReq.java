/*
 * Requests a chat-list sync. The given synid is appended unchanged, including when it is null.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.SynChatResp;

import java.lang.reflect.Type;

/**
 * 会话列表同步
 * 参数
 * synid        上次同步的id，为空时全量同步
 */
public class SynChatReq extends BaseReq<SynChatResp> {
    @Override
    public String url() {
        return "/mytio/chat/synChat.tio_x";
    }

    private final String synid;

    public SynChatReq(String synid) {
        this.synid = synid;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("synid", synid);
    }

    /**
     * Returns BaseResp<SynChatResp> through an anonymous TypeToken subclass. Without it the type
     * argument is erased, and Gson could not build SynChatResp inside the wrapper.
     */
    @Override
    public Type bodyType() {
        return new TypeToken<BaseResp<SynChatResp>>() {
        }.getType();
    }
}
