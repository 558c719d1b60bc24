/*
 * Plain data holder for one chat-list row. Counters, flags and sort data are ints, profile and
 * message texts are strings, and there are two long timestamps. It offers a no-arg constructor, a
 * full constructor, and a getter and a setter for every field. Nothing is validated or derived:
 * values come out exactly as they were put in.
 */
package com.nortanex.db.table;

/**
 * Entity of CHAT_LIST_TABLE; each field holds the column that ChatListTableDao pairs with it (region is the chatlinkid key).
 */
public class ChatList {

    /**
     * No lower bound is enforced, so a decrement below zero is stored as is.
     */
    private int unreadCount;
    /**
     * Stored as an int, not a boolean, so any value is accepted. The meaning of each value is not
     * defined here.
     */
    private int pinned;
    private int type;
    private int status;
    private int sortOrder;
    private String avatar;
    private String nickname;
    private int level;
    private int version;
    private String signature;
    private int gender;
    private String region;
    private int age;
    private int lastMsgType;
    private String lastMsgText;
    private String draft;
    private String remark;
    private int memberCount;
    private int maxMembers;
    private String topic;
    private int flags;
    private String extra1;
    private String extra2;
    private String extra3;
    private String extra4;
    private String extra5;
    private int extraInt;
    private String extraText;
    private int extraCount;
    /**
     * Raw long values with no unit applied by this class. Both stay 0 unless given to the full
     * constructor or set later.
     */
    private long createdAt;
    private long updatedAt;

    /**
     * Leaves every int and long at 0 and every String at null. Callers using this constructor must
     * set what they need through the setters.
     */
    public ChatList() {
    }

    /**
     * All 31 arguments are positional, in field-declaration order. Many neighbours share a type,
     * such as memberCount and maxMembers or extra1 to extra5, so swapped arguments compile without
     * any error. Check the order against the field list whenever a column is added or removed.
     */
    public ChatList(int unreadCount, int pinned, int type, int status, int sortOrder, String avatar, String nickname, int level, int version, String signature, int gender, String region, int age, int lastMsgType, String lastMsgText, String draft, String remark, int memberCount, int maxMembers, String topic, int flags, String extra1, String extra2, String extra3, String extra4, String extra5, int extraInt, String extraText, int extraCount, long createdAt, long updatedAt) {
        this.unreadCount = unreadCount;
        this.pinned = pinned;
        this.type = type;
        this.status = status;
        this.sortOrder = sortOrder;
        this.avatar = avatar;
        this.nickname = nickname;
        this.level = level;
        this.version = version;
        this.signature = signature;
        this.gender = gender;
        this.region = region;
        this.age = age;
        this.lastMsgType = lastMsgType;
        this.lastMsgText = lastMsgText;
        this.draft = draft;
        this.remark = remark;
        this.memberCount = memberCount;
        this.maxMembers = maxMembers;
        this.topic = topic;
        this.flags = flags;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;
        this.extra4 = extra4;
        this.extra5 = extra5;
        this.extraInt = extraInt;
        this.extraText = extraText;
        this.extraCount = extraCount;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    /**
     * The getters and setters below read and write the fields directly, with no copying,
     * validation or change notification.
     */
    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getPinned() {
        return pinned;
    }

    public void setPinned(int pinned) {
        this.pinned = pinned;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * May be null when the row was built with the no-arg constructor and never set. Callers that
     * display it must handle that case.
     */
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getLastMsgType() {
        return lastMsgType;
    }

    public void setLastMsgType(int lastMsgType) {
        this.lastMsgType = lastMsgType;
    }

    public String getLastMsgText() {
        return lastMsgText;
    }

    public void setLastMsgText(String lastMsgText) {
        this.lastMsgText = lastMsgText;
    }

    /**
     * Null and an empty string are kept distinct; this class treats neither as a special value.
     */
    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public int getMaxMembers() {
        return maxMembers;
    }

    public void setMaxMembers(int maxMembers) {
        this.maxMembers = maxMembers;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public String getExtra3() {
        return extra3;
    }

    public void setExtra3(String extra3) {
        this.extra3 = extra3;
    }

    public String getExtra4() {
        return extra4;
    }

    public void setExtra4(String extra4) {
        this.extra4 = extra4;
    }

    public String getExtra5() {
        return extra5;
    }

    public void setExtra5(String extra5) {
        this.extra5 = extra5;
    }

    public int getExtraInt() {
        return extraInt;
    }

    public void setExtraInt(int extraInt) {
        this.extraInt = extraInt;
    }

    public String getExtraText() {
        return extraText;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public int getExtraCount() {
        return extraCount;
    }

    public void setExtraCount(int extraCount) {
        this.extraCount = extraCount;
    }

    /**
     * Returns 0 for a row built with the no-arg constructor whose creation time was never set.
     */
    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

}
