/*
 * Same four fields as WxCall11AnswerIceReq, with no logic of its own.
 */
package com.nortanex.imclient.model.body.webrtc;

import com.nortanex.imclient.model.body.Base;

/**
 * Answer ICE 通知
 */
public class WxCall12AnswerIceNtf extends Base {

    public long id;
    public String sdpMid;
    public int sdpMLineIndex;
    public String candidate;
}
