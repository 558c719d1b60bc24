/*
 * A list of muted users with a total row count; each item gives one user's uid, nick and avatar.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;
import java.util.List;

public class ForbiddenUserListResp implements Serializable {
    public int totalRow;
    public List<Item> list;

    public static class Item implements Serializable {
        public int uid;
        public String nick;
        public String avatar;
    }
}
