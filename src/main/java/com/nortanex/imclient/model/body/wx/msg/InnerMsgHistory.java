/*
 * Plain holder; mids is a single String rather than a list.
 */
package com.nortanex.imclient.model.body.wx.msg;

/**
 * 消息记录消息内容: forwarded messages
 */
public class InnerMsgHistory {

    public String title;
    public String text;
    public String mids;
    /** 消息所在会话的模式：1 单聊，2 群聊 */
    public int chatmode;
}
