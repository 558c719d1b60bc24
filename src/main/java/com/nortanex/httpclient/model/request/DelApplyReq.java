/*
 * Deletes one friend application by applyid; a null applyid is omitted, and data parses as a
 * String.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

/**
 * 删除好友申请：applyid
 */
public class DelApplyReq extends BaseReq<String> {
    private final String applyid;

    public DelApplyReq(String applyid) {
        this.applyid = applyid;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("applyid", applyid);
    }

    @Override
    public String url() {
        return "/mytio/chat/delApply.tio_x";
    }
}
