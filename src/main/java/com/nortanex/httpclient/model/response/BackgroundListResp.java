/*
 * The answer's data is a bare JSON array, so the type is itself a list; each element holds a
 * background image's URL and name.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 聊天背景列表：data 为 JSON 数组
 */
public class BackgroundListResp extends ArrayList<BackgroundListResp.Data> {
    public static class Data implements Serializable {
        public String imageUrl;
        public String imageName;
    }
}
