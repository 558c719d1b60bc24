/*
 * Plain holder; lat and lng are doubles that read 0.0 when unset.
 */
package com.nortanex.imclient.model.body.wx.msg;

/**
 * 位置消息内容
 */
public class InnerMsgLocation {

    public String address;
    public String title;
    public double lat;
    public double lng;
}
