/*
 * Reports through status whether the friend request completed at once or was only sent.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;

/**
 * 加好友结果
 */
public class FriendApplyResp implements Serializable {
    public int status; // 1 已成为好友，其他为已发出申请
}
