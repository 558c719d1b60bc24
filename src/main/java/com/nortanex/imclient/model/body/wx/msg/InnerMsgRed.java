/*
 * Plain holder; status and mode are ints reading 0 when unset.
 */
package com.nortanex.imclient.model.body.wx.msg;

/**
 * 红包消息内容
 */
public class InnerMsgRed {

    public String serialNumber;
    public String remark;
    public int status;
    public int mode;
}
