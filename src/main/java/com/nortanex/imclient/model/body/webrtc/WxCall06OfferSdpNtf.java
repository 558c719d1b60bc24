/*
 * Same id and sdp fields as WxCall05OfferSdpReq; no logic.
 */
package com.nortanex.imclient.model.body.webrtc;

import com.nortanex.imclient.model.body.Base;

/**
 * Offer SDP 通知
 */
public class WxCall06OfferSdpNtf extends Base {

    public long id;
    public String sdp;
}
