/*
 * Plain holder; result stays 0, neither accept nor refuse, until set, and reason may stay null.
 */
package com.nortanex.imclient.model.body.webrtc;

import com.nortanex.imclient.model.body.Base;

/**
 * 应答请求 (803): the callee's answer to an invite; result 1 accepts, 2 refuses
 */
public class WxCall03ReplyReq extends Base {

    public long id;
    public int result;
    public String reason;
}

