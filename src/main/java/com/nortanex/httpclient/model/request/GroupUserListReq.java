/*
 * Requests one page of a group's members, optionally filtered: groupid, page number and search key
 * go out through params(), and unlike the muted-member list no page size is sent.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.GroupUserListResp;

/**
 * 群成员列表：groupid、页码、搜索词
 */
public class GroupUserListReq extends BaseReq<GroupUserListResp> {
    private final String groupid;
    private final String pageNumber;
    private final String searchkey;

    /**
     * searchkey is stored as given; nothing here trims it or substitutes a default.
     */
    public GroupUserListReq(String groupid, String pageNumber, String searchkey) {
        this.groupid = groupid;
        this.pageNumber = pageNumber;
        this.searchkey = searchkey;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("groupid", groupid)
                .append("pageNumber", pageNumber)
                .append("searchkey", searchkey);
    }

    @Override
    public String url() {
        return "/mytio/group/userList.tio_x";
    }
}
