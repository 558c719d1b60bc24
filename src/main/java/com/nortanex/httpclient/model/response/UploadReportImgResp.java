/*
 * Serializable result with one field, url, which only getUrl reads and no code here assigns.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;

/**
 * 举报截图上传结果：图片地址
 */
public class UploadReportImgResp implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
