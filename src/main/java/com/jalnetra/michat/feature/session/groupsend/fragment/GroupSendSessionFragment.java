/*
 * Sends one text to every chat link id it was given and shows no history. initSession gets "1"
 * here, where the group fragment passes "2"; the sending loop is the only logic this class adds.
 */
package com.jalnetra.michat.feature.session.groupsend.fragment;

import android.os.Bundle;

import com.jalnetra.michat.feature.session.common.SessionFragment;
import com.nortanex.androidutils.util.TextFormatUtil;
import com.nortanex.imclient.ImClient;
import com.nortanex.imclient.model.body.wx.WxFriendChatReq;
import com.nortanex.imclient.model.body.wx.WxGroupChatReq;

import java.util.ArrayList;
import java.util.List;

import app.net.CommandMessage;
import app.net.PacketBuilder;

/**
 * 群发窗口页面：一段文字发给每个所选会话
 */
public class GroupSendSessionFragment extends SessionFragment {

    public static GroupSendSessionFragment newInstance(ArrayList<String> chatLinkIds) {
        GroupSendSessionFragment fragment = new GroupSendSessionFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("chatLinkIds", chatLinkIds);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public List<String> getChatLinkIds() {
        List<String> ids = getArguments().getStringArrayList("chatLinkIds");
        // A missing argument gives an empty list, so sending loops over nothing and returns false.
        return ids == null ? new ArrayList<>() : ids;
    }

    /**
     * As for cards (UserCardAction): a positive id goes as a friend chat, 0 or below as a group
     * chat. The input is cleared once any of the chats accepted the packet.
     */
    @Override
    public boolean sendMessage(String czContent) {
        if (interceptMessage(czContent)) {
            return true;
        }
        String content = TextFormatUtil.format(getSendContent(czContent));
        boolean send = false;
        for (String chatLinkId : getChatLinkIds()) {
            CommandMessage msg;
            // Example: "15" becomes a friend chat with 15, and "-7" a group chat with -7. A
            // non-numeric id makes parseInt throw, so the ids after it are not sent.
            if (Integer.parseInt(chatLinkId) > 0) {
                msg = PacketBuilder.build(new WxFriendChatReq(content, Integer.valueOf(chatLinkId)));
            } else {
                msg = PacketBuilder.build(new WxGroupChatReq(content, Integer.valueOf(chatLinkId)));
            }
            // The or-assignment keeps looping after a failure, so every id is tried; one accepted
            // packet is enough to clear the input.
            send |= ImClient.getInstance().send(msg);
        }
        if (send) {
            clearInput();
        }
        return send;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initSession("1");
    }
}
