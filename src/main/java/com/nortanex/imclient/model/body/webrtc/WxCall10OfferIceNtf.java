/*
 * Same four fields as WxCall09OfferIceReq, with no logic of its own.
 */
package com.nortanex.imclient.model.body.webrtc;

import com.nortanex.imclient.model.body.Base;

/**
 * Offer ICE 通知
 */
public class WxCall10OfferIceNtf extends Base {

    public long id;
    public String sdpMid;
    public int sdpMLineIndex;
    public String candidate;
}
