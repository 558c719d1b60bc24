/*
 * Adds friend-request acceptance to the page-scoped tracker, so these calls share its liveness
 * check and its cancellation.
 */
package app.net;

import android.content.Context;

import java.util.function.Supplier;

/**
 * Runs the friend-request answers of one page and cancels them with it.
 */
public class RequestLifecycle extends RequestTracker {

    public RequestLifecycle(Supplier<Context> contextSupplier) {
        super(contextSupplier);
    }

    /**
     * Accepts the request applyId, giving the new friend the remark name.
     */
    public void acceptApply(String applyId, String remarkName, DealApplyTask.Callback2.Listener listener) {
        // When the page is gone the task never starts, and the listener is never called.
        if (!isAlive()) return;
        DealApplyTask.run(this, applyId, remarkName, listener);
    }
}
