/*
 * Plain mutable holder of one row: a string id, a chat link id, a sender id, text content and a
 * time value. GroupMsgTableDao binds and reads these fields in exactly this order, as columns 0 to
 * 4.
 */
package com.nortanex.db.table;

/**
 * Entity of GROUP_MSG_TABLE: a cached message (mid) of a chat link, its sender and JSON text.
 */
public class GroupMsg {

    /**
     * The primary key; it must be set by the caller before insert, because it is never taken from
     * the row id.
     */
    private String mid;
    private String chatLinkId;
    /**
     * uid and time are primitive longs, so they are 0 rather than null until set, which matches
     * their NOT NULL columns.
     */
    private long uid;
    private String content;
    private long time;

    public GroupMsg() {
    }

    public GroupMsg(String mid, String chatLinkId, long uid, String content, long time) {
        this.mid = mid;
        this.chatLinkId = chatLinkId;
        this.uid = uid;
        this.content = content;
        this.time = time;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getChatLinkId() {
        return chatLinkId;
    }

    public void setChatLinkId(String chatLinkId) {
        this.chatLinkId = chatLinkId;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
