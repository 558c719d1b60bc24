/*
 * The contacts answer splits into friends (fd) and groups; a friend carries a remark name beside
 * the nick and an initial letter, and a group carries its member count and its owner's uid.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 通讯录：好友 fd、群 group
 */
public class MailListResp implements Serializable {
    public List<Friend> fd;
    public List<Group> group;

    public static class Friend implements Serializable {
        public int uid;
        public String nick;
        public String remarkname;
        public String avatar;
        public String chatindex; // 首字母
    }

    public static class Group implements Serializable {
        public String groupid;
        public String name;
        public String avatar;
        public int joinnum;
        public int uid; // 群主
    }
}
