/*
 * Changes the current user's nickname, sent as given under nick. There is no length or content
 * check here, and the reply body is Void.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

/**
 * 修改昵称：nick
 */
public class UpdateNickReq extends BaseReq<Void> {
    private final String nick;

    public UpdateNickReq(String nick) {
        this.nick = nick;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("nick", nick);
    }

    @Override
    public String url() {
        return "/mytio/user/updateNick.tio_x";
    }
}
