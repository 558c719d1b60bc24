/*
 * Replaces a group's avatar. The group id travels as a text parameter, and the image goes in
 * fileParams under uploadFile, so one request carries both text and file parts.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.TioMap;

import java.io.File;

/**
 * 修改群头像：groupid、图片 uploadFile
 */
public class UpdateGroupAvatarReq extends BaseReq<Void> {
    private final String groupid;
    private final String path;

    public UpdateGroupAvatarReq(String groupid, String path) {
        this.groupid = groupid;
        this.path = path;
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("groupid", groupid);
    }

    @Override
    public TioMap<String, File> fileParams() {
        TioMap<String, File> map = TioMap.getParamMap();
        // A null path gives a null entry. new File only wraps the path and does not touch the
        // disk, so a missing file is not detected here.
        map.append("uploadFile", path == null ? null : new File(path));
        return map;
    }

    @Override
    public String url() {
        return "/mytio/group/updateAvatar.tio_x";
    }
}
