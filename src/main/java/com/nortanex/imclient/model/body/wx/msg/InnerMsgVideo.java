/*
 * Like InnerMsgImage plus an int seconds field; no logic of its own.
 */
package com.nortanex.imclient.model.body.wx.msg;

/**
 * 视频消息内容
 */
public class InnerMsgVideo {

    public long id;
    public String url;
    public String coverurl;
    public int width;
    public int height;
    public int seconds;
    public long size;
}
