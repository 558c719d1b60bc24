/*
 * Turns the HTTP client's BaseResp callbacks into two outcomes, a payload or an error message, so
 * request callers never unwrap the envelope themselves; subclasses can override notifyResult to
 * treat server refusals apart from transport failures.
 */
package app.net;

import com.lzy.okgo.model.Response;
import com.nortanex.httpclient.callback.BaseCallback;
import com.nortanex.httpclient.model.BaseResp;

/**
 * 只回调 data：isOk 时 onDataSuccess(data)，否则经 notifyResult 到 onDataError(msg)；
 * 网络或解析失败时 onDataError(异常信息)。
 */
public abstract class DataCallback<T> extends BaseCallback<BaseResp<T>> {

    public abstract void onDataSuccess(T data);

    public abstract void onDataError(String msg);

    @Override
    public void onSuccess(Response<BaseResp<T>> response) {
        BaseResp<T> body = response.body();
        if (body != null && body.isOk()) {
            onDataSuccess(body.getData());
        } else {
            // A null body counts as a failure too, and notifyResult then passes a null message.
            notifyResult(body);
        }
    }

    @Override
    public void onCacheSuccess(Response<BaseResp<T>> response) {
        // A cached response takes exactly the same route as a fresh one.
        onSuccess(response);
    }

    @Override
    public void onError(Response<BaseResp<T>> response) {
        // The base handling runs first; the message handed on can be null when no exception is
        // attached.
        super.onError(response);
        Throwable e = response.getException();
        onDataError(e == null ? null : e.getMessage());
    }

    /**
     * 服务端返回失败（!isOk）时调用。
     */
    public void notifyResult(BaseResp<T> resp) {
        onDataError(resp == null ? null : resp.getMsg());
    }
}
