/*
 * Uploads a background image: groupid and type travel as ordinary parameters, while the image path
 * becomes a File under uploadFile in fileParams().
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

import java.io.File;

/**
 * 上传聊天背景：groupid、图片 uploadFile、type
 */
public class ModifyBackgroundUploadImgReq extends BaseReq<String> {
    private final String groupid;
    /**
     * path is never sent as text; only fileParams() reads it.
     */
    private final String path;
    private final String type;

    public ModifyBackgroundUploadImgReq(String groupid, String path, String type) {
        this.groupid = groupid;
        this.path = path;
        this.type = type;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("groupid", groupid)
                .append("type", type);
    }

    @Override
    public TioMap<String, File> fileParams() {
        TioMap<String, File> map = TioMap.getParamMap();
        // A null path gives a null File value instead of calling the File constructor with null,
        // which would throw.
        map.append("uploadFile", path == null ? null : new File(path));
        return map;
    }

    @Override
    public String url() {
        return "/mytio/chat/modifyBackgroundUploadImg.tio_x";
    }
}
