/*
 * Uploads a new avatar as a file part. params() is not overridden, so only the base text
 * parameters are sent.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

import java.io.File;

/**
 * 修改头像：图片 uploadFile
 */
public class UpdateAvatarReq extends BaseReq<Void> {
    private final String path;

    public UpdateAvatarReq(String path) {
        this.path = path;
    }

    @Override
    public TioMap<String, File> fileParams() {
        TioMap<String, File> map = TioMap.getParamMap();
        // A null path becomes a null entry instead of calling new File(null), which would throw
        // NullPointerException.
        map.append("uploadFile", path == null ? null : new File(path));
        return map;
    }

    @Override
    public String url() {
        return "/mytio/user/updateAvatar.tio_x";
    }
}
