/*
 * Request body naming one chat link; the no-argument constructor leaves chatlinkid null until it
 * is assigned.
 */
package com.nortanex.imclient.model.body.wx;

import com.nortanex.imclient.model.body.Base;

/**
 * 会话信息请求 (708): the chat list item of one chat link; answered with 709.
 */
public class WxChatItemInfoReq extends Base {

    public String chatlinkid;

    public WxChatItemInfoReq() {
    }

    public WxChatItemInfoReq(String chatlinkid) {
        this.chatlinkid = chatlinkid;
    }
}
