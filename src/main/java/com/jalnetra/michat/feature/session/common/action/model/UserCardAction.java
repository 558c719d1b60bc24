/*
 * Personal card action: a tap opens SelectFriendActivity, and the chosen user id comes back as a
 * result. That id is sent as one card message per chat link over the IM client. Unlike
 * GroupCardAction, it also handles mass-send sessions, where the sign of each chat link id chooses
 * the packet type.
 */
package com.jalnetra.michat.feature.session.common.action.model;

import android.content.Intent;

import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.session.common.action.model.base.BaseCardAction;
import com.jalnetra.michat.feature.session.common.model.SessionType;
import com.jalnetra.michat.feature.user.selectfriend.SelectFriendActivity;
import com.nortanex.imclient.ImClient;
import com.nortanex.imclient.model.body.wx.WxFriendChatReq;
import com.nortanex.imclient.model.body.wx.WxGroupChatReq;

import app.net.CommandMessage;
import app.net.PacketBuilder;

/**
 * 用户名片
 */
public class UserCardAction extends BaseCardAction {
    public UserCardAction() {
        super(
                R.drawable.icon_im_qunmingpian,
                R.string.card);
    }

    @Override
    public void onClick() {
        SelectFriendActivity.start(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request and result pair is ignored.
        if (requestCode == 1001 && resultCode == 1002) {
            if (data == null) return;
            int userId = data.getIntExtra("extra_uid", 0);
            // 0 is the default when the extra is missing, so it counts as no selection.
            if (userId == 0) return;

            for (String chatLinkId : chatLinkIds) {
                CommandMessage msg = null;
                // In mass send, ids of 0 or below go out as group requests and positive ids as
                // friend requests; for example, links "-5" and "12" give one group packet and one
                // friend packet. Other session types build no message.
                if (sessionType == SessionType.GROUP ||
                        (sessionType == SessionType.GROUPSEND && Integer.parseInt(chatLinkId) <= 0)) {
                    msg = PacketBuilder.build(new WxGroupChatReq(
                            Integer.valueOf(chatLinkId), Integer.valueOf(userId), (byte) 1));
                } else if (sessionType == SessionType.P2P ||
                        (sessionType == SessionType.GROUPSEND && Integer.parseInt(chatLinkId) > 0)) {
                    msg = PacketBuilder.build(new WxFriendChatReq(
                            Integer.valueOf(chatLinkId), Integer.valueOf(userId), (byte) 1));
                }
                if (msg != null) {
                    ImClient.getInstance().send(msg);
                }
            }
        }
    }
}
