/*
 * Sets whether friend requests need approval. The boolean becomes "1" when true and "2" when
 * false, so no other value can be sent.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

/**
 * 加好友是否需要验证：fdvalidtype 1 需要，2 不需要
 */
public class UpdateValidReq extends BaseReq<Void> {
    private final boolean fdvalidtype;

    public UpdateValidReq(boolean fdvalidtype) {
        this.fdvalidtype = fdvalidtype;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("fdvalidtype", fdvalidtype ? "1" : "2");
    }

    @Override
    public String url() {
        return "/mytio/user/updateValid.tio_x";
    }
}
