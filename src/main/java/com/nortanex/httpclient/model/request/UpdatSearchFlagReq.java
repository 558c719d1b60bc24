/*
 * Turns search visibility on or off. Because it takes a boolean, only "1" (true) or "2" (false)
 * can ever be sent.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

/**
 * 是否可被搜索：searchflag 1 可以，2 不可以
 */
public class UpdatSearchFlagReq extends BaseReq<Void> {
    private final boolean searchflag;

    public UpdatSearchFlagReq(boolean searchflag) {
        this.searchflag = searchflag;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("searchflag", searchflag ? "1" : "2");
    }

    @Override
    public String url() {
        return "/mytio/user/updatSearchFlag.tio_x";
    }
}
