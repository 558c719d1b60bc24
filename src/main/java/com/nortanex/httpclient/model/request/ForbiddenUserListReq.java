/*
 * Asks for one page of the muted members of a group; groupid, page number and page size are
 * appended to the base parameters in params().
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.ForbiddenUserListResp;

/**
 * 群禁言成员列表：groupid、页码、每页条数
 */
public class ForbiddenUserListReq extends BaseReq<ForbiddenUserListResp> {
    private final String groupid;
    private final String pageNumber;
    private final String pageSize;

    /**
     * The paging values are kept as Strings and passed straight through; nothing here parses them
     * or checks their range.
     */
    public ForbiddenUserListReq(String groupid, String pageNumber, String pageSize) {
        this.groupid = groupid;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("groupid", groupid)
                .append("pageNumber", pageNumber)
                .append("pageSize", pageSize);
    }

    @Override
    public String url() {
        return "/mytio/group/forbiddenUserList.tio_x";
    }
}
