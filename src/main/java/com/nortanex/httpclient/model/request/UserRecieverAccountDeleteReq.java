/*
 * Deletes one receiving account: its id is appended to the base parameters as given and sent to
 * the delete endpoint, whose answer is typed as String.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

/**
 * 删除收款账户：id
 */
public class UserRecieverAccountDeleteReq extends BaseReq<String> {
    private final String id;

    public UserRecieverAccountDeleteReq(String id) {
        this.id = id;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("id", id);
    }

    @Override
    public String url() {
        return "/mytio/wallet/recieverAccountDelete.tio_x";
    }
}
