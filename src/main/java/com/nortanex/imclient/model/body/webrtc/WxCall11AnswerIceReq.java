/*
 * Same shape as WxCall09OfferIceReq, for the callee's candidates; sdpMLineIndex is an int and
 * stays 0 when unset.
 */
package com.nortanex.imclient.model.body.webrtc;

import com.nortanex.imclient.model.body.Base;

/**
 * Answer ICE 请求 (811): one ICE candidate of the callee, relayed to the caller
 */
public class WxCall11AnswerIceReq extends Base {

    public long id;
    public String sdpMid;
    public int sdpMLineIndex;
    public String candidate;
}

