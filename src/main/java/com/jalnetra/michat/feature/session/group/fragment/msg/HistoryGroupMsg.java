/*
 * Turns one group history record into a TioMsg. It copies the sender, text and media fields, sets
 * groupMsg, and marks the message as sent by the current user when the sender matches myId.
 */
package com.jalnetra.michat.feature.session.group.fragment.msg;

import com.jalnetra.michat.feature.session.common.adapter.msg.TioMsg;
import com.nortanex.imclient.model.body.wx.WxGroupMsgResp;

/**
 * 群聊历史消息
 */
public class HistoryGroupMsg extends TioMsg {
    private final String deviceId;
    private final String at;

    /**
     * @param bean       历史记录中的一条
     * @param myId       当前用户 uid
     * @param deviceId   当前设备标识
     * @param chatLinkId 会话 id
     */
    public HistoryGroupMsg(WxGroupMsgResp.DataBean bean, String myId, String deviceId, String chatLinkId) {
        this.deviceId = deviceId;
        this.id = bean.mid;
        // f is the sender of a group message; uid is kept for older records that only carry it
        this.uid = String.valueOf(bean.f != 0 ? bean.f : bean.uid);
        this.chatLinkId = chatLinkId;
        this.name = bean.nick;
        this.avatar = bean.avatar;
        this.at = bean.at;
        this.time = parseTime(bean.t);
        this.readFlag = bean.readflag;
        // This is a plain string match, so myId must be in the same decimal form as the sender id.
        this.sendMsg = uid.equals(myId);
        this.groupMsg = true;
        setPayload(bean.ct, bean.sendbysys, bean.c, bean.ic, bean.vc, bean.fc, bean.cardc, bean.ac, bean.call,
                bean.red, bean.transAmountVo, bean.srctext, bean.faceEmotion, bean.location, bean.mixc);
    }

    public String getDeviceId() {
        return deviceId;
    }

    /** @ 的成员 uid 列表（逗号分隔），没有时为 null */
    public String getAt() {
        return at;
    }
}
