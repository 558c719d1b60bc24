/*
 * Empty result type for adding a friend; no field of the answer is kept.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;

public class AddFriendResp implements Serializable {
}
