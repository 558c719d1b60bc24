/*
 * Holds a single candidate, with no list field; sdpMid and sdpMLineIndex name the media line it
 * belongs to.
 */
package com.nortanex.imclient.model.body.webrtc;

import com.nortanex.imclient.model.body.Base;

/**
 * Offer ICE 请求 (809): one ICE candidate of the caller, relayed to the callee
 */
public class WxCall09OfferIceReq extends Base {

    public long id;
    public String sdpMid;
    public int sdpMLineIndex;
    public String candidate;
}

