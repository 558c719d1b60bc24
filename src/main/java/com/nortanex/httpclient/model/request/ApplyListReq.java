/*
 * Fetches the apply list with no params of its own; bodyType resolves to BaseResp<ApplyListResp>.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.response.ApplyListResp;

/**
 * 收到的好友申请列表
 */
public class ApplyListReq extends BaseReq<ApplyListResp> {
    @Override
    public String url() {
        return "/mytio/chat/applyList.tio_x";
    }
}
