package com.nortanex.httpclient.model.response.internal;

import com.nortanex.imclient.model.body.wx.internal.ChatItems;

/**
 * One chat list item of the chat list sync (chatmode 1 friend, 2 group; id is the chatlinkid,
 * bizid the peer uid or the group id): the same item the IM side reads as {@link ChatItems}.
 */
public class ChatListBean extends ChatItems {
}
