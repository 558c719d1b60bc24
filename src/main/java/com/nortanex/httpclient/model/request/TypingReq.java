/*
 * Reports typing activity in the chat identified by chatlinkid. The action code arrives as an int
 * that the constructor turns into text, and the reply is a BaseResp with a String payload.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 参数
 * chatlinkid       聊天识别id
 * action           类型
 */
public class TypingReq extends BaseReq<String> {
    @Override
    public String url() {
        return "/mytio/chat/typing.tio_x";
    }

    private final String chatlinkid;
    private final String action;

    public TypingReq(String chatlinkid, int action) {
        this.chatlinkid = chatlinkid;
        // Converted once here because the parameter map holds only strings; for example, action 1
        // is sent as "1".
        this.action = String.valueOf(action);
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("chatlinkid", chatlinkid)
                .append("action", action);
    }

    @Override
    public Type bodyType() {
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }
}
