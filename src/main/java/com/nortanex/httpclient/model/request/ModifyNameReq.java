/*
 * Renames a group: groupid and the new name are appended to the base parameters and sent to the
 * modifyName endpoint.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

/**
 * 修改群名：groupid、name
 */
public class ModifyNameReq extends BaseReq<String> {
    private final String groupid;
    private final String name;

    /**
     * groupid comes first here, unlike the intro and notice requests, which take it last.
     */
    public ModifyNameReq(String groupid, String name) {
        this.groupid = groupid;
        this.name = name;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("groupid", groupid)
                .append("name", name);
    }

    @Override
    public String url() {
        return "/mytio/group/modifyName.tio_x";
    }
}
