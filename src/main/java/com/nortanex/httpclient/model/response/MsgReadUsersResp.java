package com.nortanex.httpclient.model.response;

import java.util.List;

/**
 * 消息阅读人列表
 */
public class MsgReadUsersResp {
    /**
     * When this is false, read the reason field; the counts and lists may then be empty.
     */
    public boolean enabled; // 是否启用已读未读功能
    public String reason;   // 当enabled=false时，禁用原因
    public String groupid;  // 群ID
    public String mid;      // 消息MID
    public int membercount; // 群总人数
    public int readcount;   // 已读人数
    public int unreadcount; // 未读人数
    public int maxmembers;  // 群最大人数限制
    public int expiredays;  // 数据过期天数
    public List<ReadUser> readlist;   // 已读列表
    public List<ReadUser> unreadlist; // 未读列表

    public static class ReadUser {
        public int uid; // 用户id
        public String nick; // 用户昵称
        public String avatar; // 用户头像
        /**
         * Null or empty for users in unreadlist.
         */
        public String readtime; // 阅读时间，未读时为空
    }
}
