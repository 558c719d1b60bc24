/*
 * Serializable upload result whose single url field is read through getUrl; nothing here sets it.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;

/**
 * 收款码上传结果
 */
public class UpPayResp implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
