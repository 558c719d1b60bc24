/*
 * Supplies only the privacy page path; no params are sent, and version is kept public for whoever
 * builds the page address from getUrl().
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.AppInsertPaths;
import com.nortanex.httpclient.model.BaseReq;

/**
 * 隐私政策页：getUrl() 加 ?p_is_android=1&_lau=cn&version=version 在浏览器中打开
 */
public class AppUserPolicyReq extends BaseReq<String> {
    public final String version;

    public AppUserPolicyReq(String version) {
        this.version = version;
    }

    @Override
    public String url() {
        return AppInsertPaths.privacyPath;
    }
}
