/*
 * Mirror of WxCall05OfferSdpReq for the other side: call id plus one SDP string.
 */
package com.nortanex.imclient.model.body.webrtc;

import com.nortanex.imclient.model.body.Base;

/**
 * Answer SDP 请求 (807): the callee's session description, relayed to the caller
 */
public class WxCall07AnswerSdpReq extends Base {

    public long id;
    public String sdp;
}

