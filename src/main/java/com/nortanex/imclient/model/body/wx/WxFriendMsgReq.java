/*
 * Request body for one history page, usually built through older or newer, which each set one
 * anchor and leave the other null; the public no-argument constructor leaves all three fields
 * null.
 */
package com.nortanex.imclient.model.body.wx;

import com.nortanex.imclient.model.body.Base;

/**
 * 私聊历史消息请求 (604): one page of a one-to-one chat, before endmid or after startmid; answered with 605.
 */
public class WxFriendMsgReq extends Base {

    public String chatlinkid;
    public String startmid;
    public String endmid;

    public WxFriendMsgReq() {
    }

    /** The page before the anchor message (all latest when the anchor is empty). */
    public static WxFriendMsgReq older(String chatlinkid, String anchorMid) {
        WxFriendMsgReq req = new WxFriendMsgReq();
        req.chatlinkid = chatlinkid;
        // For example, older("12", "m9") gives endmid "m9" with startmid null; a null anchor
        // leaves both anchors null.
        req.endmid = anchorMid;
        return req;
    }

    /** The page after the anchor message. */
    public static WxFriendMsgReq newer(String chatlinkid, String anchorMid) {
        WxFriendMsgReq req = new WxFriendMsgReq();
        req.chatlinkid = chatlinkid;
        req.startmid = anchorMid;
        return req;
    }
}
