/*
 * Response holding only the text recognised from an image.
 */
package com.nortanex.httpclient.model.response;

/**
 * 图片识别文本
 */
public class MsgEditImgResp {
    public String text; // 识别文本
}
