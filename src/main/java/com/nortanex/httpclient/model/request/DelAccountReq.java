/*
 * Deletes the current account; it carries no form fields of its own.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;

/**
 * 注销账号
 */
public class DelAccountReq extends BaseReq<String> {
    @Override
    public String url() {
        return "/mytio/user/delAccount.tio_x";
    }
}
