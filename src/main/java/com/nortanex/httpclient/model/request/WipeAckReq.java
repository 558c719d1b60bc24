/*
 * Request that confirms local data has been wiped. It adds no parameters of its own, targets the
 * wipeAck path, and expects a BaseResp with no payload.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;

import java.lang.reflect.Type;

/**
 * 确认擦除本地数据完成
 */
public class WipeAckReq extends BaseReq<Void> {

    @Override
    public Type bodyType() {
        return new TypeToken<BaseResp<Void>>() {
        }.getType();
    }

    @Override
    public String url() {
        return "/mytio/user/wipeAck.tio_x";
    }
}
