/*
 * Loads the contact list filtered by mode and searchkey, both appended unchanged to the base
 * parameters.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.MailListResp;

/**
 * 通讯录：mode（1 好友，2 群，空为全部）、搜索词
 */
public class MailListReq extends BaseReq<MailListResp> {
    private final String mode;
    private final String searchkey;

    /**
     * Both values are Strings; the mode code is not checked here, so any value reaches the server.
     */
    public MailListReq(String mode, String searchkey) {
        this.mode = mode;
        this.searchkey = searchkey;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("mode", mode)
                .append("searchkey", searchkey);
    }

    @Override
    public String url() {
        return "/mytio/chat/mailList.tio_x";
    }
}
