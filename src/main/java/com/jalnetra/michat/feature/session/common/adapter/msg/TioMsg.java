/*
 * Base class for one chat row's data. Subclasses fill the protected fields, with setPayload and
 * parseTime as helpers, and MsgAdapter later changes content, the edited flag and the pending flag
 * in place. The message type decides which view holder draws the row and which payload object is
 * kept in contentObj.
 */
package com.jalnetra.michat.feature.session.common.adapter.msg;

import com.jalnetra.michat.feature.session.common.adapter.model.TioMsgType;

/**
 * 聊天列表中的一条消息
 */
public abstract class TioMsg {
    protected String id;
    protected String uid;
    protected String chatLinkId;
    protected String name;
    protected String avatar;
    protected String content;
    protected Object contentObj;
    /**
     * Defaults to unknown until setPayload runs, so an unfilled message still maps to a view
     * holder.
     */
    protected TioMsgType msgType = TioMsgType.unknown;
    protected long time;
    protected boolean sendMsg;
    protected boolean groupMsg;
    /**
     * MsgAdapter keeps pending messages after all sent ones when inserting in order and matches
     * them by content when their mid arrives.
     */
    protected boolean pending;
    protected boolean edited;
    protected int readFlag;

    /** 消息 id（mid），待发送消息没有 */
    public String getId() {
        return id;
    }

    /** 是否是尚未得到服务端 mid 的待发送消息 */
    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    /** 发送者 uid */
    public String getUid() {
        return uid;
    }

    public TioMsgType getMsgType() {
        return msgType;
    }

    /** 文本内容（文本消息为原文，其它为摘要） */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** 内容对象（InnerMsgImage、InnerMsgFile...），文本消息为 null */
    public Object getContentObj() {
        return contentObj;
    }

    public String getChatLinkId() {
        return chatLinkId;
    }

    public boolean isEdited() {
        return edited;
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    /** 是否是自己发出的消息 */
    public boolean isSendMsg() {
        return sendMsg;
    }

    public boolean isGroupMsg() {
        return groupMsg;
    }

    /** 发送时间（毫秒） */
    public long getTime() {
        return time;
    }

    /** 发送者昵称 */
    public String getName() {
        return name;
    }

    /** @ 时使用的名字 */
    public String getAitName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getReadFlag() {
        return readFlag;
    }

    /**
     * 由消息内容类型 ct 取出对应的内容对象，并得到消息类型和列表摘要
     */
    protected void setPayload(int ct, int sendBySys, String c, Object ic, Object vc, Object fc, Object cardc,
                              Object ac, Object call, Object red, Object transAmount, Object history,
                              Object faceEmotion, Object location, Object mixc) {
        // With sendBySys 1 the type is tip, so a system message keeps its text c but gets no
        // content object, whatever ct is.
        this.msgType = TioMsgType.fromContentType(ct, sendBySys);
        this.content = c;
        // Only the argument that matches the type is kept and the rest are ignored; ct 6 stores
        // ic, and ct 10 or 11 store call. Text, tip, groupApply, receiveRedPaper and unknown get
        // null.
        switch (msgType) {
            case image:
                contentObj = ic;
                break;
            case video:
                contentObj = vc;
                break;
            case file:
                contentObj = fc;
                break;
            case card:
                contentObj = cardc;
                break;
            case audio:
                contentObj = ac;
                break;
            case call:
                contentObj = call;
                break;
            case redPaper:
                contentObj = red;
                break;
            case transAmount:
                contentObj = transAmount;
                break;
            case transMessage:
                contentObj = history;
                break;
            case faceEmotion:
                contentObj = faceEmotion;
                break;
            case location:
                contentObj = location;
                break;
            case mixed:
                contentObj = mixc;
                break;
            default:
                contentObj = null;
                break;
        }
    }

    /**
     * Null or non-numeric input gives 0, and trim lets " 42 " parse as 42.
     */
    protected static long parseTime(String t) {
        if (t == null) {
            return 0;
        }
        try {
            return Long.parseLong(t.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
