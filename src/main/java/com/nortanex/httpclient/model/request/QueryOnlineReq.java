/*
 * Asks for the online state of several users at once. The uids string is passed through untouched,
 * so the caller must join the ids with commas.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

/**
 * 查询在线状态：uids（逗号分隔）
 */
public class QueryOnlineReq extends BaseReq<Object> {
    private final String uids;

    public QueryOnlineReq(String uids) {
        this.uids = uids;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("uids", uids);
    }

    @Override
    public String url() {
        return "/mytio/user/queryOnline.tio_x";
    }
}
