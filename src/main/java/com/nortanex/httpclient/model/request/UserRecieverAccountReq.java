/*
 * Fetches the receiving-account list; it adds no parameters of its own, and the answer is read as
 * UserRecieverAccountResp.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.response.UserRecieverAccountResp;

/**
 * 收款账户列表
 */
public class UserRecieverAccountReq extends BaseReq<UserRecieverAccountResp> {
    @Override
    public String url() {
        return "/mytio/wallet/recieverAccount.tio_x";
    }
}
