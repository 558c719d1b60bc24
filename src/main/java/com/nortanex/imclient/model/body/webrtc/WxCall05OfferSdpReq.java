/*
 * Plain holder; sdp holds the whole session description as one string.
 */
package com.nortanex.imclient.model.body.webrtc;

import com.nortanex.imclient.model.body.Base;

/**
 * Offer SDP 请求 (805): the caller's session description, relayed to the callee
 */
public class WxCall05OfferSdpReq extends Base {

    public long id;
    public String sdp;
}

