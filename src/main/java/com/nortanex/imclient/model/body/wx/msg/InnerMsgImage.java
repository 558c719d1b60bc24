/*
 * Plain holder; width and height are ints, size a long, all 0 when unset.
 */
package com.nortanex.imclient.model.body.wx.msg;

/**
 * 图片消息内容
 */
public class InnerMsgImage {

    public long id;
    public String url;
    public String coverurl;
    public int width;
    public int height;
    public long size;
}
