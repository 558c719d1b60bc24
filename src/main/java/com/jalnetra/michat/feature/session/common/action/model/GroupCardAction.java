/*
 * Group card action: a tap opens GroupCardActivity, and its result carries a group id. That id is
 * turned into one card message per chat link and sent over the IM client. The packet type depends
 * on the session: a group request for group sessions and a friend request for one-to-one sessions;
 * other session types send nothing.
 */
package com.jalnetra.michat.feature.session.common.action.model;

import android.content.Intent;

import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.group.card.GroupCardActivity;
import com.jalnetra.michat.feature.session.common.action.model.base.BaseCardAction;
import com.jalnetra.michat.feature.session.common.model.SessionType;
import com.nortanex.imclient.ImClient;
import com.nortanex.imclient.model.body.wx.WxFriendChatReq;
import com.nortanex.imclient.model.body.wx.WxGroupChatReq;

import app.net.CommandMessage;
import app.net.PacketBuilder;

/**
 * 群名片
 */
public class GroupCardAction extends BaseCardAction {
    public GroupCardAction() {
        super(
                R.drawable.icon_im_mingpian,
                R.string.group_card);
    }

    @Override
    public void onClick() {
        GroupCardActivity.start(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request and result pair, including a cancel, is ignored.
        if (requestCode == 1001 && resultCode == 1002) {
            if (data == null) return;
            String groupId = data.getStringExtra("extra_group_id");
            if (groupId == null) return;

            // Each chat link id and the group id are parsed with Integer.valueOf, so a non-numeric
            // id throws NumberFormatException. The trailing byte 2 differs from the 1 that
            // UserCardAction passes.
            for (String chatLinkId : chatLinkIds) {
                CommandMessage msg = null;
                if (sessionType == SessionType.GROUP) {
                    msg = PacketBuilder.build(new WxGroupChatReq(
                            Integer.valueOf(chatLinkId), Integer.valueOf(groupId), (byte) 2));
                } else if (sessionType == SessionType.P2P) {
                    msg = PacketBuilder.build(new WxFriendChatReq(
                            Integer.valueOf(chatLinkId), Integer.valueOf(groupId), (byte) 2));
                }
                if (msg != null) {
                    ImClient.getInstance().send(msg);
                }
            }
        }
    }
}
