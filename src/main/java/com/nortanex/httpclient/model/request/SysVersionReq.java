/*
 * Checks for an update by sending the current version. params0 adds the version to the base
 * parameters, and params appends a fixed type on top, so every call reports the same platform
 * whatever the caller passes.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.SysVersionResp;

/**
 * 检查更新：当前版本号（type 2 为 Android）
 */
public class SysVersionReq extends BaseReq<SysVersionResp> {
    private final String version;

    public SysVersionReq(String version) {
        this.version = version;
    }

    @Override
    public TioMap<String, String> params() {
        return params0().append("type", "2");
    }

    private TioMap<String, String> params0() {
        return super.params()
                .append("version", version);
    }

    @Override
    public String url() {
        return "/mytio/sys/version.tio_x";
    }
}
