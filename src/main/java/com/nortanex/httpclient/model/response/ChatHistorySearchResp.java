/*
 * Chat history search result holding the search context, a paging cursor and result items. Each
 * item has text and may carry mixed, file, image or video content.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;
import java.util.List;

public class ChatHistorySearchResp implements Serializable {
    public String chatlinkid;// 窗口
    public String searchkey;// 搜索关键字
    public String type;// 搜索分类
    public long nextmid;
    public boolean lastPage;
    public List<Item> list;
    public List<Item> data;

    /**
     * Prefers list and falls back to data, so items come from whichever key the response filled.
     * Returns null when both are absent, e.g. list=null and data=null gives null.
     */
    public List<Item> items() {
        return list == null ? data : list;
    }

    public static class Item implements Serializable {
        public String mid;
        public String c;
        public int ct;
        public int uid;
        public String t;
        public List<String> links;
        public String nick;
        public String avatar;

        /**
         * Only one of these content fields is expected to matter for a given ct; callers should
         * null-check each.
         */
        public Mixed mixc;
        public FileBody fc;
        public Media ic;
        public Media vc;
    }

    public static class Mixed implements Serializable {
        public String text;
        public List<Media> imgs;
    }

    public static class Media implements Serializable {
        public String coverurl;
        public String url;
    }

    public static class FileBody implements Serializable {
        public String filename;
        public long size;
        public String ext;
        public String name;
    }
}
