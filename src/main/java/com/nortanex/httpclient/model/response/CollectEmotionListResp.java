/*
 * Collected stickers arrive as a bare JSON array; each has a numeric id and a content string that
 * is itself JSON still to be parsed.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 收藏的表情：data 为 JSON 数组
 */
public class CollectEmotionListResp extends ArrayList<CollectEmotionListResp.CollectEmotion> {
    public static class CollectEmotion implements Serializable {
        public int id;
        public String content; // JSON：url、width、height
    }
}
