/*
 * Keeps cookies in memory in an insertion-ordered map that OkHttp fills from every response and
 * reads before every request. Expired entries are dropped both when a response delivers them and
 * lazily while loading. Every method is synchronized, since OkHttp calls in from many threads.
 * Nothing is persisted, so clear or a process restart empties it.
 */
package com.nortanex.httpclient.cookie;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * 内存 Cookie 存储：按 名字+域+路径 保存服务端下发的 Cookie（会话 Cookie 为 tio_session），
 * 过期的自动丢弃，后续请求按 OkHttp 规则带上。
 */
public class TioCookieJar implements CookieJar {
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        for (Cookie cookie : list) {
            // For example, name "tio_session", domain "d" and path "/" give "tio_session@d/", so
            // the same name on another path is a separate entry.
            String key = cookie.name() + "@" + cookie.domain() + cookie.path();
            // A cookie that arrives already expired deletes the stored one with the same key;
            // session cookies from OkHttp carry a far-future expiresAt and are kept.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                cookies.remove(key);
            } else {
                cookies.put(key, cookie);
            }
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        Iterator<Cookie> it = cookies.values().iterator();
        while (it.hasNext()) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() < now) {
                it.remove();
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    /**
     * 按名字取值（最近保存的一条），没有时为 null。
     */
    public synchronized String getValue(String name) {
        String value = null;
        for (Cookie cookie : cookies.values()) {
            // Expiry is not checked here. Of several cookies with this name, the last one in map
            // order wins; replacing an existing key keeps its original position.
            if (cookie.name().equals(name)) {
                value = cookie.value();
            }
        }
        return value;
    }

    public synchronized void clear() {
        cookies.clear();
    }
}
