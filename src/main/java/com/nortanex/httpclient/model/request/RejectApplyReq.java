/*
 * Rejects an apply identified by applyid, optionally with a reason. The two values are appended to
 * the inherited parameters, and the reply is read as a BaseResp with a String payload.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 请求：applyid(String) reason(String)
 */
public class RejectApplyReq extends BaseReq<String> {
    @Override
    public String url() {
        return "/mytio/chat/rejectApply.tio_x";
    }

    private final String applyid;
    private final String reason;

    public RejectApplyReq(String applyid, String reason) {
        this.applyid = applyid;
        this.reason = reason;
    }

    @Override
    public TioMap<String, String> params() {
        // A null reason is sent as an empty string, so the reason key always has a value; applyid
        // is passed through unchanged.
        return super.params()
                .append("applyid", applyid)
                .append("reason", reason == null ? "" : reason);
    }

    @Override
    public Type bodyType() {
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }
}
