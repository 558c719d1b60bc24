/*
 * Plain holder of a code and two strings, which stay null when unset.
 */
package com.nortanex.imclient.model.body.wx;

import com.nortanex.imclient.model.body.Base;

/**
 * 用户系统通知 (738): a system notice to the user, by code.
 */
public class WxUserSysNtf extends Base {

    public int code;
    public String msg;
    public String bizdata;
}
