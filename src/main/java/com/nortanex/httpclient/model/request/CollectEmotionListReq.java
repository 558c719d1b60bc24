/*
 * Fetches collected emotions with no params; bodyType resolves to
 * BaseResp<CollectEmotionListResp>.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.response.CollectEmotionListResp;

/**
 * 收藏的表情列表
 */
public class CollectEmotionListReq extends BaseReq<CollectEmotionListResp> {

    @Override
    public String url() {
        return "/mytio/emotion/list.tio_x";
    }
}
