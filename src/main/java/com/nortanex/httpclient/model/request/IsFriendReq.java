/*
 * Checks friendship with a single user: only touid is added to the base parameters, and the result
 * is declared as Integer.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

/**
 * 是否好友：touid；data 1 是，0 否
 */
public class IsFriendReq extends BaseReq<Integer> {
    private final String touid;

    public IsFriendReq(String touid) {
        this.touid = touid;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("touid", touid);
    }

    @Override
    public String url() {
        return "/mytio/friend/isFriend.tio_x";
    }
}
