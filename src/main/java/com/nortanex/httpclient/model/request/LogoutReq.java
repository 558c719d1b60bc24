/*
 * Logs out; no parameters are added beyond the inherited base ones.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;

/**
 * 退出登录
 */
public class LogoutReq extends BaseReq<Void> {
    @Override
    public String url() {
        return "/mytio/logout.tio_x";
    }
}
