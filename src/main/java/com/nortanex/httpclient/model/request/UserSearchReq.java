/*
 * Asks for one page of users that match a login name or nickname; both values are strings appended
 * unchanged to the base parameters, and the answer maps to UserSearchResp.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.UserSearchResp;

/**
 * 搜索用户：页码、账号/昵称
 */
public class UserSearchReq extends BaseReq<UserSearchResp> {
    /**
     * pageNumber is held as text, so the caller formats the number before building the request.
     */
    private final String pageNumber;
    private final String loginname;

    public UserSearchReq(String pageNumber, String loginname) {
        this.pageNumber = pageNumber;
        this.loginname = loginname;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("pageNumber", pageNumber)
                .append("loginname", loginname);
    }

    @Override
    public String url() {
        return "/mytio/user/search.tio_x";
    }
}
