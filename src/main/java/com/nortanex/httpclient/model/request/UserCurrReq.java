/*
 * Fetches the logged-in user with only the base parameters and reads the reply as UserCurrResp.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.response.UserCurrResp;

/**
 * 当前登录用户
 */
public class UserCurrReq extends BaseReq<UserCurrResp> {
    @Override
    public String url() {
        return "/mytio/user/curr.tio_x";
    }
}
