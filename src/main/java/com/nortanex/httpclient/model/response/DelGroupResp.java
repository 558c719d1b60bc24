/*
 * Result of deleting a group: only the group id comes back.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;

public class DelGroupResp implements Serializable {
    public String groupid;
}
