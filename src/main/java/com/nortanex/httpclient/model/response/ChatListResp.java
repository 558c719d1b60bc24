/*
 * Maps the chat list, whose data is a bare JSON array, onto an ArrayList of chat items, each tying
 * a chat link id to its mode, its peer or group, last-message data and unread counters.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 会话列表：data 为 JSON 数组
 */
public class ChatListResp extends ArrayList<ChatListResp.List> {

    /**
     * Because this nested class is called List, java.util.List cannot be used by its simple name
     * in this file; ActChatResp reuses it as ChatListResp.List.
     */
    public static class List implements Serializable {
        public String id; // chatlinkid
        public int chatmode; // 1 好友，2 群
        public int linkflag;
        public int readflag;
        public int uid;
        public int sysflag;
        public String linkid;
        public String msgresume;
        public int topflag;
        public int nodisturbflag;
        public String fromnick;
        public int notreadcount;
        public int atreadflag;
        public int viewflag;
        public String avatar;
        public String bizid; // 对方 uid 或群 id
        public String name;
        public int toreadflag;
        public int atnotreadcount;
        public String lastmsgid;
        public int lastmsguid;
        public String sendtime;
        public String sysmsgkey;
        public String opernick;
        public String tonicks;
        public String chatuptime;
        public int joinnum;
    }
}
