/*
 * Shares a user or group card into a chat. The target is chosen by which of uid and groupid is
 * set, but both are always appended, so the unused one goes out as null. The card type can be
 * changed with the chained setCardType, which must be called before params().
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

/**
 * 分享名片：会话、目标好友 uid 或目标群 groupid、名片 id、名片类型
 */
public class ShareCardReq extends BaseReq<String> {
    private final String chatlinkid;
    private final String uid;
    private final String groupid;
    private final String cardid;
    /**
     * Starts as "1" (a user card). Only setCardType changes it, and the new value is not
     * validated.
     */
    private String cardtype = "1";

    /**
     * @param uid     the friend to send the card to, or null
     * @param groupid the group to send the card to, or null
     * @param cardid  the user (card type 1) or group (card type 2) on the card
     */
    public ShareCardReq(String chatlinkid, String uid, String groupid, String cardid) {
        this.chatlinkid = chatlinkid;
        this.uid = uid;
        this.groupid = groupid;
        this.cardid = cardid;
    }

    /**
     * 1 a user's card (default), 2 a group's card
     */
    public ShareCardReq setCardType(String cardtype) {
        this.cardtype = cardtype;
        return this;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("chatlinkid", chatlinkid)
                .append("uid", uid)
                .append("groupid", groupid)
                .append("cardid", cardid)
                .append("cardtype", cardtype);
    }

    @Override
    public String url() {
        return "/mytio/chat/shareCard.tio_x";
    }
}
