/*
 * Plain holder; amount is a String, not a number, so parse before arithmetic.
 */
package com.nortanex.imclient.model.body.wx.msg;

/**
 * 转账消息内容
 */
public class InnerMsgTransAmount {

    public String serialNumber;
    public String remark;
    public String amount;
    public int status;
}
