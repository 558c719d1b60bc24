/*
 * Request sent after a file upload to object storage finishes. It reports the file's type, url,
 * cover, name, size in pixels and bytes, and its chat link id. These fields are added to the
 * inherited parameters, and the reply is read as a BaseResp carrying a String.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 上传OSS完成
 */
public class UploadOSSFinishReq extends BaseReq<String> {
    private String type; // 文件类型：1图片，2视频，3文件
    private String url; // 文件url
    private String coverUrl; // 封面 （视频时用）
    private String filename; // 名字（文件时用）
    private String width;
    private String height;
    private String size; // 大小：单位（字节） （文件时用）
    private String chatlinkid;

    @Override
    public TioMap<String, String> params() {
        // Chains all eight fields onto the parameters from super.params(), each under the same key
        // as its field name.
        return super.params()
                .append("type", type)
                .append("url", url)
                .append("coverUrl", coverUrl)
                .append("filename", filename)
                .append("width", width)
                .append("height", height)
                .append("size", size)
                .append("chatlinkid", chatlinkid);
    }

    @Override
    public Type bodyType() {
        // The anonymous TypeToken subclass keeps the generic argument that erasure would drop, so
        // Gson can parse the reply as BaseResp<String> rather than a raw BaseResp.
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }

    @Override
    public String url() {
        return "/mytio/chat/uploadOssFinish.tio_x";
    }
}
