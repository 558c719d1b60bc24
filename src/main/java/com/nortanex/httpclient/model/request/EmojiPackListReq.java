/*
 * Fetches the emoji pack list; the default bodyType gives BaseResp<List<EmojiPackRepo.EmojiPack>>.
 */
package com.nortanex.httpclient.model.request;

import com.nortanex.httpclient.model.BaseReq;

import java.util.List;

import app.net.EmojiPackRepo;

/**
 * 表情包列表：各表情包的名称和表情（代码、缩略图）
 */
public class EmojiPackListReq extends BaseReq<List<EmojiPackRepo.EmojiPack>> {

    @Override
    public String url() {
        return "/mytio/emotion/packList.tio_x";
    }
}
