/*
 * Plain holder; chatlinkid is a String here, while WxFriendChatReq sends it as an Integer.
 */
package com.nortanex.imclient.model.body.wx;

import com.nortanex.imclient.model.body.Base;

/**
 * 好友错误通知 (701): a message to a chat link could not be delivered.
 */
public class WxFriendErrorNtf extends Base {

    public String chatlinkid;
    public int code;
    public String msg;
}
