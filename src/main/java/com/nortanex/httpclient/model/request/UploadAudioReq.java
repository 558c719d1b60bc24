/*
 * Uploads a voice clip to a chat. params sends the chat link id and the duration as text, and
 * fileParams attaches the local file under uploadFile.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.io.File;
import java.lang.reflect.Type;

/**
 * 上传语音接口：
 * 请求参数：
 * chatlinkid
 * seconds 语音文件秒数，最小为1
 * uploadFile
 */
public class UploadAudioReq extends BaseReq<String> {
    @Override
    public String url() {
        return "/mytio/chat/audio.tio_x";
    }

    private String chatlinkid;
    private String uploadFile;
    private int seconds;

    public UploadAudioReq(String to, String uploadFile, int seconds) {
        this.chatlinkid = to;
        this.uploadFile = uploadFile;
        // Durations below 1 are raised to 1, so 0 or -3 is sent as 1 while 7 stays 7.
        this.seconds = Math.max(1, seconds);
    }

    @Override
    public TioMap<String, String> params() {
        return super.params()
                .append("chatlinkid", chatlinkid)
                .append("seconds", String.valueOf(seconds));
    }

    @Override
    public TioMap<String, File> fileParams() {
        return super.fileParams()
                .append("uploadFile", new File(uploadFile));
    }

    @Override
    public Type bodyType() {
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }
}
