/*
 * Immutable description of a forward target; every field is final and is set only in the
 * constructor.
 */
package app.net;

/**
 * 分享（转发）的目标会话
 */
public class ShareInfo {
    public final String avatar;
    public final String name;
    /** 单聊对方 uid，群聊为 null */
    public final String userId;
    /** 群 id，单聊为 null */
    public final String groupId;
    public final String bizId;
    /** 目标会话 id */
    public final String chatLinkId;

    /**
     * userId and groupId are both String, so swapped arguments still compile; keep them in this
     * order.
     */
    public ShareInfo(String avatar, String name, String userId, String groupId, String bizId, String chatLinkId) {
        this.avatar = avatar;
        this.name = name;
        this.userId = userId;
        this.groupId = groupId;
        this.bizId = bizId;
        this.chatLinkId = chatLinkId;
    }
}
