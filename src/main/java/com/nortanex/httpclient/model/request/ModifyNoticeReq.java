/*
 * Replaces a group notice; it has the same shape as the intro request, with notice appended before
 * groupid and a Void type argument.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

/**
 * 修改群公告：notice、groupid
 */
public class ModifyNoticeReq extends BaseReq<Void> {
    private final String notice;
    private final String groupid;

    /**
     * The order is notice then groupid; mixing them up still compiles, since both are Strings.
     */
    public ModifyNoticeReq(String notice, String groupid) {
        this.notice = notice;
        this.groupid = groupid;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("notice", notice)
                .append("groupid", groupid);
    }

    @Override
    public String url() {
        return "/mytio/group/modifyNotice.tio_x";
    }
}
