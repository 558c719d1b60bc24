package app.net;

import com.nortanex.httpclient.callback.BaseCallback;

/**
 * 回调完整响应（T 为 BaseResp&lt;X&gt;），由调用方自行判断 isOk。
 */
public abstract class GroupInfoCallback<T> extends BaseCallback<T> {
}
