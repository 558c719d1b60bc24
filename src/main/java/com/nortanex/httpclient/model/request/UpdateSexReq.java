/*
 * Changes the current user's sex value. The given string is sent under sex with no mapping or
 * check, and the reply body is Void.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

/**
 * 修改性别：sex
 */
public class UpdateSexReq extends BaseReq<Void> {
    private final String sex;

    public UpdateSexReq(String sex) {
        this.sex = sex;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("sex", sex);
    }

    @Override
    public String url() {
        return "/mytio/user/updateSex.tio_x";
    }
}
