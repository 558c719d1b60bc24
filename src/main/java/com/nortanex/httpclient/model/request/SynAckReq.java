/*
 * Acknowledges a chat-list sync by sending its synid back on top of the base parameters. Declaring
 * url() before the fields changes nothing at runtime.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 确认会话列表同步
 * 参数
 * synid        本次同步的id
 */
public class SynAckReq extends BaseReq<Void> {
    @Override
    public String url() {
        return "/mytio/chat/synAck.tio_x";
    }

    private final String synid;

    public SynAckReq(String synid) {
        this.synid = synid;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("synid", synid);
    }

    /**
     * The anonymous TypeToken subclass keeps the full generic type BaseResp<Void>. Gson needs this
     * because the class's own type argument is erased at runtime.
     */
    @Override
    public Type bodyType() {
        return new TypeToken<BaseResp<Void>>() {
        }.getType();
    }
}
