/*
 * Uploads a screenshot for a report. No chat or target id is sent, and the reply is read as
 * UploadReportImgResp.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.UploadReportImgResp;

import java.io.File;

/**
 * 上传举报截图：图片 uploadFile
 */
public class UploadReportImgReq extends BaseReq<UploadReportImgResp> {
    private final String path;

    public UploadReportImgReq(String path) {
        this.path = path;
    }

    @Override
    public TioMap<String, File> fileParams() {
        TioMap<String, File> map = TioMap.getParamMap();
        // A null path stays a null entry; any other path is wrapped without checking that the file
        // exists.
        map.append("uploadFile", path == null ? null : new File(path));
        return map;
    }

    @Override
    public String url() {
        return "/mytio/user/uploadReportImg.tio_x";
    }
}
