/*
 * Requests the caller's apply list. It adds no parameters beyond those BaseReq supplies, and its
 * reply is parsed through bodyType as a BaseResp wrapping ApplyListResp.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.response.ApplyListResp;

import java.lang.reflect.Type;

public class MyApplyListReq extends BaseReq<ApplyListResp> {
    @Override
    public String url() {
        return "/mytio/chat/myApplyList.tio_x";
    }

    @Override
    public Type bodyType() {
        return new TypeToken<BaseResp<ApplyListResp>>() {
        }.getType();
    }
}
