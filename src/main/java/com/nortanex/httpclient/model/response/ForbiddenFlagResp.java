/*
 * Holds one int flag telling whether the user is muted, with 1 meaning muted.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;

public class ForbiddenFlagResp implements Serializable {
    public int flag; // 1 被禁言
}
