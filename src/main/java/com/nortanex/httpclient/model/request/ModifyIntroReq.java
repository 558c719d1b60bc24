/*
 * Replaces a group's introduction, with intro and groupid appended to the base parameters and a
 * Void type argument.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

/**
 * 修改群简介：intro、groupid
 */
public class ModifyIntroReq extends BaseReq<Void> {
    private final String intro;
    private final String groupid;

    /**
     * The order is intro then groupid, the reverse of ModifyNameReq; both are Strings, so a swap
     * still compiles.
     */
    public ModifyIntroReq(String intro, String groupid) {
        this.intro = intro;
        this.groupid = groupid;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("intro", intro)
                .append("groupid", groupid);
    }

    @Override
    public String url() {
        return "/mytio/group/modifyIntro.tio_x";
    }
}
