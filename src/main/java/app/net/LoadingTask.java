/*
 * Posting happens in the constructor, so creating a task starts its delay; cancel removes that
 * same runnable from the main handler and has no effect once it has run.
 */
package app.net;

import android.os.Handler;
import android.os.Looper;

/**
 * A piece of work posted to the main thread after a delay (e.g. showing a loading hint for a slow
 * request); cancel() drops it if it has not run yet.
 */
public class LoadingTask {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final Runnable task;

    public LoadingTask(Runnable task, long delayMillis) {
        this.task = task;
        HANDLER.postDelayed(task, delayMillis);
    }

    public void cancel() {
        HANDLER.removeCallbacks(task);
    }
}
