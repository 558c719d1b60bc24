/*
 * Carries one chat-list sync: two lists of ChatListBean items, chats and moreChats, and the
 * SynItemBean naming the sync. Unlike most response types here it is not Serializable, so it
 * cannot be passed where Serializable is required.
 */
package com.nortanex.httpclient.model.response;

import com.nortanex.httpclient.model.response.internal.ChatListBean;
import com.nortanex.httpclient.model.response.internal.SynItemBean;

import java.util.List;

/**
 * 会话列表同步结果: clearFlag 1 means the stored list is dropped before the chats are applied.
 */
public class SynChatResp {

    private int clearFlag;
    private List<ChatListBean> chats;
    private List<ChatListBean> moreChats;
    private SynItemBean synItem;

    public int getClearFlag() {
        return clearFlag;
    }

    public List<ChatListBean> getChats() {
        return chats;
    }

    public List<ChatListBean> getMoreChats() {
        return moreChats;
    }

    public SynItemBean getSynItem() {
        return synItem;
    }
}
