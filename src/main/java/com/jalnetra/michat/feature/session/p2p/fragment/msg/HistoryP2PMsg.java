/*
 * Turns one single-chat history record into a TioMsg, marked as sent by the current user when its
 * uid matches myId.
 */
package com.jalnetra.michat.feature.session.p2p.fragment.msg;

import com.jalnetra.michat.feature.session.common.adapter.msg.TioMsg;
import com.nortanex.imclient.model.body.wx.WxHistoryMsgResp;

/**
 * 单聊历史消息
 */
public class HistoryP2PMsg extends TioMsg {
    private final String token;

    /**
     * @param bean       历史记录中的一条
     * @param myId       当前用户 uid
     * @param token      当前用户登录标识
     * @param chatLinkId 会话 id
     */
    public HistoryP2PMsg(WxHistoryMsgResp.DataBean bean, String myId, String token, String chatLinkId) {
        this.token = token;
        this.id = bean.mid;
        // Unlike the group record, only uid is read for the sender.
        this.uid = String.valueOf(bean.uid);
        this.chatLinkId = chatLinkId;
        this.name = bean.nick;
        this.avatar = bean.avatar;
        this.time = parseTime(bean.t);
        this.readFlag = bean.readflag;
        this.sendMsg = uid.equals(myId);
        // Set to false here, where HistoryGroupMsg sets true.
        this.groupMsg = false;
        setPayload(bean.ct, bean.sendbysys, bean.c, bean.ic, bean.vc, bean.fc, bean.cardc, bean.ac, bean.call,
                bean.red, bean.transAmountVo, bean.srctext, bean.faceEmotion, bean.location, bean.mixc);
    }

    public String getToken() {
        return token;
    }
}
