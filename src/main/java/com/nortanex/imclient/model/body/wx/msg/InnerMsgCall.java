/*
 * Three int fields with no logic; each reads 0 when unset.
 */
package com.nortanex.imclient.model.body.wx.msg;

/**
 * 音视频通话消息内容
 */
public class InnerMsgCall {

    public int calltype;
    public int seconds;
    public int status;
}
