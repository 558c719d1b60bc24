/*
 * Group members arrive as a bare JSON array; each member gives uid, nick, avatar and grouprole,
 * coded as in GroupInfoResp.GroupUser.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 群成员：data 为 JSON 数组
 */
public class GroupUserListResp extends ArrayList<GroupUserListResp.GroupMember> {
    public static class GroupMember implements Serializable {
        public int uid;
        public String nick;
        public String avatar;
        public int grouprole;
    }
}
