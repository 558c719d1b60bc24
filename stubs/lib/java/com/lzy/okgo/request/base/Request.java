// Stand-in for OkGo (com.lzy.okgo) request.base.Request: what a call is about to send (method, url,
// form fields, tag, cache policy), handed to a callback's onStart.
package com.lzy.okgo.request.base;

import com.lzy.okgo.cache.CacheMode;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Here the method is a plain String and the params a plain map, whereas OkGo's Request returns an
 * HttpMethod from getMethod and an HttpParams from getParams.
 */
public class Request<T, R extends Request> {
    protected final String method;
    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected Object tag;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;

    public Request(String method, String url) {
        this.method = method;
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> values) {
        if (values != null) params.putAll(values);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Object getTag() {
        return tag;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }
}
