/*
 * Request to the chat input endpoint for a one-to-one chat. It carries the chatlinkid and toUid
 * parameters on top of the inherited ones, and the reply is parsed as a BaseResp with a String
 * payload.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 参数：chatlinkid toUid
 */
public class OnP2PChatInputReq extends BaseReq<String> {
    private String chatlinkid;
    private String toUid;

    @Override
    public String url() {
        return "/mytio/chat/inP2pChatInput.tio_x";
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("chatlinkid", chatlinkid)
                .append("toUid", toUid);
    }

    @Override
    public Type bodyType() {
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }
}
