/*
 * Holds the single chat item, in the chat-list item shape, that activating a chat returns.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;

/**
 * 激活会话的结果：会话项
 */
public class ActChatResp implements Serializable {
    public ChatListResp.List chat;
}
