/*
 * Request body with two shapes chosen by constructor: text plus chatlinkid, or chatlinkid plus a
 * card; unused fields stay null.
 */
package com.nortanex.imclient.model.body.wx;

import com.nortanex.imclient.model.body.Base;

/**
 * 群聊天请求 (606): a text (c) or a card (cardid, cardtype 1 user / 2 group) sent to a group chat.
 */
public class WxGroupChatReq extends Base {

    public String c;
    public Integer chatlinkid;
    public Integer cardid;
    /**
     * Boxed Byte, so it stays null for a text message; the card constructor autoboxes its byte
     * argument.
     */
    public Byte cardtype;

    public WxGroupChatReq() {
    }

    public WxGroupChatReq(String c, Integer chatlinkid) {
        this.c = c;
        this.chatlinkid = chatlinkid;
    }

    /**
     * chatlinkid is an Integer here, while WxGroupChatNtf carries it as a String.
     */
    public WxGroupChatReq(Integer chatlinkid, Integer cardid, byte cardtype) {
        this.chatlinkid = chatlinkid;
        this.cardid = cardid;
        this.cardtype = cardtype;
    }
}
