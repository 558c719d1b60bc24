/*
 * Plain holder; groupid is a String while aid is a long.
 */
package com.nortanex.imclient.model.body.wx.msg;

/**
 * 进群申请消息内容
 */
public class InnerMsgGroupApply {

    public String applymsg;
    public String groupid;
    public long aid;
}
