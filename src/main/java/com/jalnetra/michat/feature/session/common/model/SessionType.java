/*
 * Names the three session kinds handled: group chat, one-to-one chat and group broadcast.
 */
package com.jalnetra.michat.feature.session.common.model;

public enum SessionType {
    /**
     * 群聊会话
     */
    GROUP,
    /**
     * 单聊会话
     */
    P2P,
    /**
     * 群发会话
     */
    GROUPSEND
}
