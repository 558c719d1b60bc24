/*
 * Deletes one collected emotion by its numeric id and parses data as CommonResp.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.CommonResp;

/**
 * 删除收藏表情：id
 */
public class CollectEmotionDeleteReq extends BaseReq<CommonResp> {
    private final int id;

    public CollectEmotionDeleteReq(int id) {
        this.id = id;
    }

    @Override
    public TioMap<String, String> params() {
        // id is an int, so it is always sent, e.g. 15 as "15".
        return super.params()
                .append("id", String.valueOf(id));
    }

    @Override
    public String url() {
        return "/mytio/emotion/delete.tio_x";
    }
}
