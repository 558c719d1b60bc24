/*
 * Plain holder of a long id, a url string and an int seconds.
 */
package com.nortanex.imclient.model.body.wx.msg;

/**
 * 语音消息内容
 */
public class InnerMsgAudio {

    public long id;
    public String url;
    public int seconds;
}
