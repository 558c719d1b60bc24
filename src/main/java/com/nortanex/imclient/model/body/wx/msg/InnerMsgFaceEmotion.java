/*
 * Plain holder; an unset type reads 0, which is the built-in case.
 */
package com.nortanex.imclient.model.body.wx.msg;

/**
 * 表情消息内容: type 0 is a built-in emotion, other types a collected one
 */
public class InnerMsgFaceEmotion {

    public int type;
    public long id;
    public String url;
    public String name;
    public int width;
    public int height;
}
