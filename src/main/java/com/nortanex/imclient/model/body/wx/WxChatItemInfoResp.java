/*
 * Pairs the asked chatlinkid with its ChatItems, whose own id is the chatlinkid too; data stays
 * null when unset.
 */
package com.nortanex.imclient.model.body.wx;

import com.nortanex.imclient.model.body.Base;
import com.nortanex.imclient.model.body.wx.internal.ChatItems;

/**
 * 会话信息响应 (709): the chat list item of a chat link.
 */
public class WxChatItemInfoResp extends Base {

    public String chatlinkid;
    public ChatItems data;
}
