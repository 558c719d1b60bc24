/*
 * Rejects a group apply. The aid and mid given to the constructor are appended to the inherited
 * parameters, and the reply is parsed as a BaseResp with an Object payload, so callers get
 * whatever generic structure Gson builds for it.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 请求：aid, mid
 */
public class RejectGroupApplyReq extends BaseReq<Object> {
    @Override
    public String url() {
        return "/mytio/chat/rejectGroupApply.tio_x";
    }

    private final String aid;
    private final String mid;

    public RejectGroupApplyReq(String aid, String mid) {
        this.aid = aid;
        this.mid = mid;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("aid", aid)
                .append("mid", mid);
    }

    @Override
    public Type bodyType() {
        return new TypeToken<BaseResp<Object>>() {
        }.getType();
    }
}
