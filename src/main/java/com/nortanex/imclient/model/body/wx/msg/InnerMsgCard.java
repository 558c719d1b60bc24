package com.nortanex.imclient.model.body.wx.msg;

public class InnerMsgCard {
    public String bizid, bizname, bizavatar; // 公众号
    public String remarkaddress, remarkemail, remarkrealname, remarkname, remarkphone, remarkjob, remarkdesc; // 用户名片
    public String shareToBizid; // 接收者
    public int shareFromUid; // 分享者
    /**
     * Any value other than 0 or 1 is not distinguished by the fields here.
     */
    public int cardtype; // 0-个人名片 或 1-公众号名片
}
