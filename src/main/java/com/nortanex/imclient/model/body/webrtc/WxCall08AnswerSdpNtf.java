/*
 * Same id and sdp fields as WxCall07AnswerSdpReq; no logic.
 */
package com.nortanex.imclient.model.body.webrtc;

import com.nortanex.imclient.model.body.Base;

/**
 * Answer SDP 通知
 */
public class WxCall08AnswerSdpNtf extends Base {

    public long id;
    public String sdp;
}
