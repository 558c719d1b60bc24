/*
 * Defines the hooks HttpClient calls on the main thread; only onSuccess must be implemented, and
 * by default onError just prints the exception's stack trace.
 */
package com.nortanex.httpclient.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * 请求回调基类，均在主线程回调。
 * <p>
 * 顺序：onStart → onSuccess / onCacheSuccess / onError → onFinish；上传时另有 onUploadProgress。
 */
public abstract class BaseCallback<T> {

    /**
     * Skipped when the request can't be built; onError and onFinish are still called then.
     */
    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onCacheSuccess(Response<T> response) {
    }

    public void onError(Response<T> response) {
        Throwable e = response.getException();
        if (e != null) {
            e.printStackTrace();
        }
    }

    public void onFinish() {
    }

    public void onUploadProgress(Progress progress) {
    }
}
