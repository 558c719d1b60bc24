/*
 * Enters an applet with one code param; a null code is omitted rather than sent empty, and the
 * data parses as AppletEnterResp.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.AppletEnterResp;

/**
 * 进入小程序：code
 */
public class AppletEnterReq extends BaseReq<AppletEnterResp> {
    private final String code;

    public AppletEnterReq(String code) {
        this.code = code;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("code", code);
    }

    @Override
    public String url() {
        return "/mytio/applet/enter.tio_x";
    }
}
