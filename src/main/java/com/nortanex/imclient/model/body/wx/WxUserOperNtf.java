package com.nortanex.imclient.model.body.wx;

import com.nortanex.imclient.model.body.Base;

/**
 * 用户操作通知 (700): an operation on a user or a friend (5 friend removed, 56 typing), with its data.
 */
public class WxUserOperNtf extends Base {

    public int oper;
    public int uid;
    public String chatlinkid;
    public int chatmode;
    public String actname;
    public String operbizdata;
    public Long t;
}
