/*
 * Describes one endpoint: subclasses override url() and, as needed, params, files and bodyType,
 * and HttpClient reads them when sending. The cancel tag and cache mode are plain mutable state
 * read at send time, so set them before get, post or execute. getUrl joins ServerConfig's base URL
 * with url() on every call.
 */
package com.nortanex.httpclient.model;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.nortanex.httpclient.HttpClient;
import com.nortanex.httpclient.callback.BaseCallback;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import app.net.ServerConfig;

/**
 * 请求基类：子类给出路径 {@link #url()}、表单参数 {@link #params()}、文件
 * （{@link #fileParams()} / {@link #multiFileParams()}）和响应类型 {@link #bodyType()}，
 * 由 {@link #get} / {@link #post} 异步发出，或由 {@link #execute()} 同步发出。
 *
 * @param <T> 响应 data 的类型
 */
public abstract class BaseReq<T> {
    private Object cancelTag;
    /**
     * NO_CACHE by default; HttpClient behaves differently only for REQUEST_FAILED_READ_CACHE.
     */
    private CacheMode cacheMode = CacheMode.NO_CACHE;

    /**
     * 接口路径，如 /mytio/user/curr.tio_x
     */
    public abstract String url();

    /**
     * Returns a new map on every call, and HttpClient calls params() several times per send, so
     * overrides must give the same content each time.
     */
    public TioMap<String, String> params() {
        return TioMap.getParamMap();
    }

    public TioMap<String, File> fileParams() {
        return TioMap.getParamMap();
    }

    /**
     * HttpClient treats null and an empty map alike here.
     */
    public Map<String, List<File>> multiFileParams() {
        return null;
    }

    /**
     * BaseResp&lt;T&gt; 的类型；默认取子类声明的泛型参数。
     */
    public Type bodyType() {
        // Reads only the direct superclass, e.g. ActChatReq extends BaseReq<ActChatResp> gives
        // BaseResp<ActChatResp>; a class extending another request class finds a non-generic
        // superclass and falls back to BaseResp<Object>.
        Type superType = getClass().getGenericSuperclass();
        Type dataType = Object.class;
        if (superType instanceof ParameterizedType) {
            dataType = ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        return TypeToken.getParameterized(BaseResp.class, dataType).getType();
    }

    public BaseReq<T> setCancelTag(Object tag) {
        this.cancelTag = tag;
        return this;
    }

    public Object getCancelTag() {
        return cancelTag;
    }

    public BaseReq<T> setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public String getBaseUrl() {
        // Read on every call, so a changed base URL applies to the next request built.
        return ServerConfig.getBaseUrl();
    }

    public String getUrl() {
        return getBaseUrl() + url();
    }

    public void get(BaseCallback<BaseResp<T>> callback) {
        HttpClient.get(this, callback);
    }

    /**
     * 表单提交；有文件时为 multipart。
     */
    public void post(BaseCallback<BaseResp<T>> callback) {
        HttpClient.post(this, callback);
    }

    /**
     * 同步 POST，须在子线程调用；失败时为 null。
     */
    public BaseResp<T> execute() {
        // A failed request and an unparsable response both give null here; executeResponse keeps
        // the exception.
        return executeResponse().body();
    }

    /**
     * 同步 POST，须在子线程调用。
     */
    public Response<BaseResp<T>> executeResponse() {
        return HttpClient.execute(this);
    }
}
