/*
 * Uploads several images with optional text to a chat in one request. params sends the chat link
 * id, the text, a JSON blocks array from buildBlocks and the at value, while multiFileParams sends
 * the image files as one list under uploadFile. The blocks refer to images by their position in
 * imgPaths, so both methods read the same list.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 上传支持图文交错的图片消息接口：
 * <p>
 * 请求参数：
 * chatlinkid 会话 id
 * uploadFile 图片列表文件
 * text 发送文本（为空时使用图片说明）
 * blocks 图片与文字交错内容
 * at
 */
public class UploadImgTextReq extends BaseReq<String> {
    private final String chatlinkid;
    private final List<String> imgPaths;
    private final String caption;
    private final String sendText;
    private final String at;

    public UploadImgTextReq(String chatlinkid, List<String> imgPaths, String caption, String sendText, String at) {
        this.chatlinkid = chatlinkid;
        this.imgPaths = imgPaths;
        this.caption = caption;
        this.sendText = sendText;
        this.at = at;
    }

    @Override
    public TioMap<String, String> params() {
        TioMap<String, String> map = super.params().append("chatlinkid", chatlinkid);
        // A null sendText falls back to caption; an empty sendText is kept as is.
        map.append("text", sendText == null ? caption : sendText);
        map.append("blocks", buildBlocks());
        map.append("at", at);
        return map;
    }

    /**
     * Builds the JSON by hand: one img block per path, with index equal to its position, then one
     * text block if caption has non-blank content. Two paths plus caption "hi" give
     * [{"type":"img","index":0},{"type":"img","index":1},{"type":"text","text":"hi"}].
     */
    private String buildBlocks() {
        StringBuilder blocks = new StringBuilder("[");
        for (int i = 0; i < imgPaths.size(); i++) {
            if (i > 0) {
                blocks.append(",");
            }
            blocks.append("{\"type\":\"img\",\"index\":");
            blocks.append(i);
            blocks.append("}");
        }
        if (caption != null && !caption.trim().isEmpty()) {
            // The comma is skipped when there were no image blocks, so a caption alone yields a
            // one-element array.
            blocks.append(imgPaths.isEmpty() ? "" : ",");
            blocks.append("{\"type\":\"text\",\"text\":");
            // Gson quotes and escapes the caption, so quotes or newlines in it keep the JSON
            // valid.
            blocks.append(new Gson().toJson(caption));
            blocks.append("}");
        }
        blocks.append("]");
        return blocks.toString();
    }

    @Override
    public Map<String, List<File>> multiFileParams() {
        List<File> fileList = new ArrayList<>(imgPaths.size());
        for (String imgPath : imgPaths) {
            // Null or empty paths are left out of the file list.
            if (imgPath != null && !imgPath.isEmpty()) {
                fileList.add(new File(imgPath));
            }
        }
        Map<String, List<File>> map = new LinkedHashMap<>();
        map.put("uploadFile", fileList);
        return map;
    }

    @Override
    public Type bodyType() {
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }

    @Override
    public String url() {
        return "/mytio/chat/imgText.tio_x";
    }
}
