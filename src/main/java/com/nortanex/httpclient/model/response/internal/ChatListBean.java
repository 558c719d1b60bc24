package com.nortanex.httpclient.model.response.internal;

import java.io.Serializable;

/**
 * One chat list item of the chat list sync (chatmode 1 friend, 2 group; id is the chatlinkid,
 * bizid the peer uid or the group id).
 */
public class ChatListBean implements Serializable {

    private int chatmode;
    private int linkflag;
    private int readflag;
    private int uid;
    private int sysflag;
    private String linkid;
    private String msgresume;
    private int topflag;
    private int nodisturbflag;
    private String fromnick;
    private int notreadcount;
    private String id;
    private int atreadflag;
    private int viewflag;
    private String avatar;
    private String bizid;
    private String name;
    private int toreadflag;
    private int atnotreadcount;
    private String lastmsgid;
    private int lastmsguid;
    private String sendtime;
    private String sysmsgkey;
    private String opernick;
    private String tonicks;
    private String chatuptime;
    private int joinnum;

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
}
