/*
 * Fetches a user's profile by uid, appended as given to the base parameters, and parses the reply
 * as UserInfoResp.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.UserInfoResp;

/**
 * 用户信息：uid
 */
public class UserInfoReq extends BaseReq<UserInfoResp> {
    private final String uid;

    public UserInfoReq(String uid) {
        this.uid = uid;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("uid", uid);
    }

    @Override
    public String url() {
        return "/mytio/user/info.tio_x";
    }
}
