/*
 * Serializable copy of one group chat's id, name, avatar and member count, taken from
 * MailListResp.Group so rooms can travel in intent extras between SelectRoomActivity and
 * SelectGroupSendFragment.
 */
package com.jalnetra.michat.yanxun.groupsend.select;

import com.nortanex.httpclient.model.response.MailListResp;

import java.io.Serializable;

/**
 * 群发助手中选中的一个群聊
 */
public class SelectRoomItem implements Serializable {
    public String groupid;
    public String name;
    public String avatar;
    public int joinnum;

    public SelectRoomItem(MailListResp.Group group) {
        this.groupid = group.groupid;
        this.name = group.name;
        this.avatar = group.avatar;
        this.joinnum = group.joinnum;
    }
}
