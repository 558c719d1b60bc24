/*
 * Carries the new group's id, read through getGroupId because the field is private.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;

/**
 * 建群结果：groupid
 */
public class CreateGroupResp implements Serializable {
    private String groupid;

    public String getGroupId() {
        return groupid;
    }
}
