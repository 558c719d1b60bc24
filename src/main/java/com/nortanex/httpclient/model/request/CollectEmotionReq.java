/*
 * Collects an emotion by its image address and size, all sent as strings.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

/**
 * 收藏表情：地址、宽、高
 */
public class CollectEmotionReq extends BaseReq<String> {
    /**
     * This field is unrelated to the url() method below, which gives the endpoint path; this one
     * is sent as the "url" param.
     */
    private final String url;
    private final String width;
    private final String height;

    public CollectEmotionReq(String url, String width, String height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("url", url)
                .append("width", width)
                .append("height", height);
    }

    @Override
    public String url() {
        return "/mytio/emotion/collect.tio_x";
    }
}
