/*
 * Request body for one group history page, normally built through older or newer, each setting one
 * anchor and leaving the other null.
 */
package com.nortanex.imclient.model.body.wx;

import com.nortanex.imclient.model.body.Base;

/**
 * 群聊历史消息请求 (620): one page of a group chat, before endmid or after startmid; answered with 621.
 */
public class WxGroupMsgReq extends Base {

    public String chatlinkid;
    public String startmid;
    public String endmid;

    public WxGroupMsgReq() {
    }

    /** The page before the anchor message (all latest when the anchor is empty). */
    public static WxGroupMsgReq older(String chatlinkid, String anchorMid) {
        WxGroupMsgReq req = new WxGroupMsgReq();
        req.chatlinkid = chatlinkid;
        req.endmid = anchorMid;
        return req;
    }

    /** The page after the anchor message. */
    public static WxGroupMsgReq newer(String chatlinkid, String anchorMid) {
        WxGroupMsgReq req = new WxGroupMsgReq();
        req.chatlinkid = chatlinkid;
        // For example, newer("12", "m9") gives startmid "m9" with endmid null, so these factories
        // never fill both anchors.
        req.startmid = anchorMid;
        return req;
    }
}
