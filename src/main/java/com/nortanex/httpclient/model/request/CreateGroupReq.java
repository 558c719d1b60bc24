/*
 * Creates a group from a name and a member list.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.CreateGroupResp;

/**
 * 建群：群名、成员 uid 列表（逗号分隔）
 */
public class CreateGroupReq extends BaseReq<CreateGroupResp> {
    private final String name;
    private final String uidList;

    public CreateGroupReq(String name, String uidList) {
        this.name = name;
        this.uidList = uidList;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("name", name)
                .append("uidList", uidList);
    }

    @Override
    public String url() {
        return "/mytio/group/create.tio_x";
    }
}
