/*
 * Both hooks are empty, so a subclass overrides only the ones it needs.
 */
package app.net;

/**
 * 结果可不处理的 {@link DataCallback}。
 */
public class SimpleDataCallback<T> extends DataCallback<T> {

    @Override
    public void onDataSuccess(T data) {
    }

    @Override
    public void onDataError(String msg) {
    }
}
