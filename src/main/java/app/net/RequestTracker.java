/*
 * Gates friend deletions on whether the page's context is still usable. Cancellation goes through
 * the tracker object itself, which is handed both to each task and to HttpClient.cancel.
 */
package app.net;

import android.app.Activity;
import android.content.Context;

import com.nortanex.httpclient.HttpClient;

import java.util.function.Supplier;

/**
 * Runs the friend requests of one page and cancels them with it. A request is skipped when the
 * page's context is gone or finishing.
 */
public class RequestTracker {
    private final Supplier<Context> contextSupplier;

    public RequestTracker(Supplier<Context> contextSupplier) {
        this.contextSupplier = contextSupplier;
    }

    /**
     * A null context or a finishing Activity counts as dead; any other context, such as the
     * application, always counts as alive.
     */
    protected boolean isAlive() {
        Context context = contextSupplier.get();
        return context != null && !(context instanceof Activity && ((Activity) context).isFinishing());
    }

    public void deleteFriend(int uid, boolean isFriend, FriendDeleteTask.Callback2.Listener listener) {
        // A skipped call returns quietly, so the listener gets no callback.
        if (!isAlive()) return;
        FriendDeleteTask.run(this, uid, isFriend, listener);
    }

    public void cancel() {
        HttpClient.cancel(this);
    }

    /**
     * This only cancels; later calls are still gated by isAlive alone.
     */
    public void onDestroy() {
        cancel();
    }
}
