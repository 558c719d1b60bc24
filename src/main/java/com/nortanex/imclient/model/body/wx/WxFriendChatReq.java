/*
 * Request body with two shapes chosen by constructor: text plus chatlinkid, or chatlinkid plus a
 * card; the fields a shape does not use stay null.
 */
package com.nortanex.imclient.model.body.wx;

import com.nortanex.imclient.model.body.Base;

/**
 * 好友聊天请求 (602): a text (c) or a card (cardid, cardtype 1 user / 2 group) sent to a one-to-one chat.
 */
public class WxFriendChatReq extends Base {

    public String c;
    public Integer chatlinkid;
    public Integer cardid;
    /**
     * Boxed Byte, so it stays null for a text message; the card constructor autoboxes its byte
     * argument.
     */
    public Byte cardtype;

    public WxFriendChatReq() {
    }

    public WxFriendChatReq(String c, Integer chatlinkid) {
        this.c = c;
        this.chatlinkid = chatlinkid;
    }

    /**
     * chatlinkid is an Integer here, while the notices carry it as a String.
     */
    public WxFriendChatReq(Integer chatlinkid, Integer cardid, byte cardtype) {
        this.chatlinkid = chatlinkid;
        this.cardid = cardid;
        this.cardtype = cardtype;
    }
}
