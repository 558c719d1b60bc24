/*
 * One chat list item held in public fields, each with a plain getter and no setter. It implements
 * Serializable with no serialVersionUID, so Java derives the serial id from the class shape, and a
 * field change makes copies serialized before it unreadable.
 */
package com.nortanex.imclient.model.body.wx.internal;

import java.io.Serializable;

/**
 * One chat list item as the server sends it (id is the chatlinkid, bizid the peer uid or group id).
 */
public class ChatItems implements Serializable {

    public int chatmode;
    public int linkflag;
    public int readflag;
    public int uid;
    public int sysflag;
    public String linkid;
    public String msgresume;
    public int topflag;
    public int nodisturbflag;
    public String fromnick;
    /**
     * notreadcount and atnotreadcount are separate ints, 0 when unset.
     */
    public int notreadcount;
    /**
     * A String, like WxChatItemInfoResp.chatlinkid, so compare the two with equals rather than ==.
     */
    public String id;
    public int atreadflag;
    public int viewflag;
    public String avatar;
    /**
     * A String even when it holds the peer uid, while uid itself is an int, so parse before
     * comparing with int ids.
     */
    public String bizid;
    public String name;
    public int toreadflag;
    public int atnotreadcount;
    /**
     * lastmsgid is a String, while the notreadstartmsgid and atnotreadstartmsgid fields below are
     * longs.
     */
    public String lastmsgid;
    public int lastmsguid;
    public String sendtime;
    public String sysmsgkey;
    public String opernick;
    public String tonicks;
    public String chatuptime;
    public int joinnum;
    public String fidkey;
    public int bizrole;
    /**
     * Primitive long: reads 0 when the server omits it, never null.
     */
    public long notreadstartmsgid;
    public long atnotreadstartmsgid;

    /**
     * Getters return the fields as stored, with no copying or defaults; writes go straight to the
     * public fields.
     */
    public int getChatmode() {
        return chatmode;
    }

    public int getLinkflag() {
        return linkflag;
    }

    public int getReadflag() {
        return readflag;
    }

    public int getUid() {
        return uid;
    }

    public int getSysflag() {
        return sysflag;
    }

    public String getLinkid() {
        return linkid;
    }

    public String getMsgresume() {
        return msgresume;
    }

    public int getTopflag() {
        return topflag;
    }

    public int getNodisturbflag() {
        return nodisturbflag;
    }

    public String getFromnick() {
        return fromnick;
    }

    public int getNotreadcount() {
        return notreadcount;
    }

    public String getId() {
        return id;
    }

    public int getAtreadflag() {
        return atreadflag;
    }

    public int getViewflag() {
        return viewflag;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBizid() {
        return bizid;
    }

    public String getName() {
        return name;
    }

    public int getToreadflag() {
        return toreadflag;
    }

    public int getAtnotreadcount() {
        return atnotreadcount;
    }

    public String getLastmsgid() {
        return lastmsgid;
    }

    public int getLastmsguid() {
        return lastmsguid;
    }

    public String getSendtime() {
        return sendtime;
    }

    public String getSysmsgkey() {
        return sysmsgkey;
    }

    public String getOpernick() {
        return opernick;
    }

    public String getTonicks() {
        return tonicks;
    }

    public String getChatuptime() {
        return chatuptime;
    }

    public int getJoinnum() {
        return joinnum;
    }

    public String getFidkey() {
        return fidkey;
    }

    public int getBizrole() {
        return bizrole;
    }

    public long getNotreadstartmsgid() {
        return notreadstartmsgid;
    }

    public long getAtnotreadstartmsgid() {
        return atnotreadstartmsgid;
    }
}
