/*
 * Sets a chat background from an image address for the pair uid and touid; the three values are
 * appended to the base parameters.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

/**
 * 设置聊天背景：图片地址、uid、对方 uid
 */
public class ModifyBackgroundReq extends BaseReq<String> {
    /**
     * This field holds the image address and is separate from the url() method, which returns the
     * endpoint path.
     */
    private final String url;
    private final String uid;
    private final String touid;

    public ModifyBackgroundReq(String url, String uid, String touid) {
        this.url = url;
        this.uid = uid;
        this.touid = touid;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("url", url)
                .append("uid", uid)
                .append("touid", touid);
    }

    @Override
    public String url() {
        return "/mytio/chat/modifyBackground.tio_x";
    }
}
