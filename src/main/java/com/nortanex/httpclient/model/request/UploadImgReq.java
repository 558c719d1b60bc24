/*
 * Sends an image into a chat. It differs from the file and video uploads only in its endpoint: the
 * chat id goes as text and the picture as uploadFile.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

import java.io.File;

/**
 * 发送图片消息：会话、图片 uploadFile
 */
public class UploadImgReq extends BaseReq<String> {
    private final String chatlinkid;
    private final String path;

    public UploadImgReq(String chatlinkid, String path) {
        this.chatlinkid = chatlinkid;
        this.path = path;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("chatlinkid", chatlinkid);
    }

    @Override
    public TioMap<String, File> fileParams() {
        TioMap<String, File> map = TioMap.getParamMap();
        // A null path becomes a null map entry instead of a NullPointerException from new
        // File(null).
        map.append("uploadFile", path == null ? null : new File(path));
        return map;
    }

    @Override
    public String url() {
        return "/mytio/chat/img.tio_x";
    }
}
