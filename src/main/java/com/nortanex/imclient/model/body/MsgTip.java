/*
 * Plain holder; code stays 0 and msg null when unset.
 */
package com.nortanex.imclient.model.body;

/**
 * 消息提示 (16): a short tip shown to the user.
 */
public class MsgTip extends Base {

    public int code;
    public String msg;
}
