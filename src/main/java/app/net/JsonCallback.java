package app.net;

/**
 * 同 {@link GroupInfoCallback}：回调完整响应（T 为 BaseResp&lt;X&gt;）。
 */
public abstract class JsonCallback<T> extends GroupInfoCallback<T> {
}
