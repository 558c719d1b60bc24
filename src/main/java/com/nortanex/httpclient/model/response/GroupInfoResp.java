/*
 * Joins a group's profile and settings with the caller's own membership in it. Each setting is an
 * int flag whose comment names the one value that turns the rule on, and group.uid is the owner's
 * uid.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;

/**
 * 群信息：群资料、我在群里的身份
 */
public class GroupInfoResp implements Serializable {
    public Group group;
    public GroupUser groupuser;

    public static class Group implements Serializable {
        public String id;
        public String name;
        public String avatar;
        public String intro;
        public String notice;
        public int uid; // 群主
        public int joinnum;
        public int friendflag; // 1 成员间可互加好友
        public int joinmode; // 1 需审核
        public int exitflag; // 2 禁止退群
        public int inviteflag; // 1 仅群主/管理员可邀请
        public int atallflag; // 1 仅群主/管理员可@所有人
        public int hideflag; // 1 普通成员不可查看成员列表
        public int qrflag; // 1 禁止扫码入群
        public int forbiddenflag; // 1 全员禁言
    }

    public static class GroupUser implements Serializable {
        /**
         * The admin code 3 is numerically above the member code 2, so ranking roles by comparing
         * these numbers puts admins and members in the wrong order.
         */
        public int grouprole; // 1 群主，3 管理员，2 成员
        public String groupnick;
        public String groupbackground;
    }
}
