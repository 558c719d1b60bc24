/*
 * Same three fields as WxCall03ReplyReq, with no logic of its own.
 */
package com.nortanex.imclient.model.body.webrtc;

import com.nortanex.imclient.model.body.Base;

/**
 * 应答请求通知
 */
public class WxCall03ReplyReqNtf extends Base {

    public long id;
    public int result;
    public String reason;
}
