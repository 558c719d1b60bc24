/*
 * Same fields as WxCall03ReplyReqNtf; plain holder with no logic.
 */
package com.nortanex.imclient.model.body.webrtc;

import com.nortanex.imclient.model.body.Base;

/**
 * 应答通知
 */
public class WxCall04ReplyNtf extends Base {

    public long id;
    public int result;
    public String reason;
}
