/*
 * Plain holder of two ints; both stay 0 until set, which calltype reads as voice.
 */
package com.nortanex.imclient.model.body.webrtc;

import com.nortanex.imclient.model.body.Base;

/**
 * 呼叫请求 (801): the caller asks to call touid; calltype 0 voice, 1 video
 */
public class WxCall01Req extends Base {

    public int touid;
    public int calltype;
}

