/*
 * Ordered map for request fields that lets optional values be chained without null checks.
 */
package com.nortanex.httpclient.model;

import java.util.LinkedHashMap;

/**
 * 请求参数表，按加入顺序发送；值为 null 的项不发送。
 */
public class TioMap<K, V> extends LinkedHashMap<K, V> {

    public static <K, V> TioMap<K, V> getParamMap() {
        return new TioMap<>();
    }

    public TioMap<K, V> append(K key, V value) {
        // For example, append("keyword", null) leaves the map unchanged and returns it.
        if (key != null && value != null) {
            put(key, value);
        }
        return this;
    }
}
