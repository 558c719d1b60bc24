/*
 * Builds the request that asks the server which users have read a given message in a group. The
 * group id and message id given to the constructor are appended to the inherited parameter map,
 * and the reply body is parsed as a BaseResp wrapping MsgReadUsersResp.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.MsgReadUsersResp;

import java.lang.reflect.Type;

/**
 * 请求参数：
 * - groupid
 * - mid
 */
public class MsgReadUsersReq extends BaseReq<MsgReadUsersResp> {
    @Override
    public String url() {
        return "/mytio/chat/msgReadUsers.tio_x";
    }

    private final String groupid;
    private final String mid;

    public MsgReadUsersReq(String groupid, String mid) {
        this.groupid = groupid;
        this.mid = mid;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params().append("groupid", groupid).append("mid", mid);
    }

    @Override
    public Type bodyType() {
        return new TypeToken<BaseResp<MsgReadUsersResp>>() {
        }.getType();
    }
}
