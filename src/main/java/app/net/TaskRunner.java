/*
 * Posts tasks to a Handler on the main looper; a task runs after the current message even when it
 * is posted from the main thread.
 */
package app.net;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a UI task on the main thread after the current event (for example after a long press has
 * been handled).
 */
public class TaskRunner {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void execute(Runnable task) {
        MAIN.post(task);
    }
}
