/*
 * One page of user search hits: firstPage and lastPage mark the page's place, and each hit gives
 * id, nick, avatar and login name.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索用户：分页
 */
public class UserSearchResp implements Serializable {
    public boolean firstPage;
    public boolean lastPage;
    public List<ListBean> list;

    public static class ListBean implements Serializable {
        public int id;
        public String nick;
        public String avatar;
        public String loginname;
    }
}
