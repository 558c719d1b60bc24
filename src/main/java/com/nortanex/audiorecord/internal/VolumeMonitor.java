/*
 * Calls a listener once per second on a java.util.Timer background thread, passing a count that
 * starts at 1 and rises by one each tick until stop cancels it.
 */
package com.nortanex.audiorecord.internal;

import java.util.Timer;
import java.util.TimerTask;

public class VolumeMonitor {
    private Timer timer;
    private TimerTask task;

    public void start(final VolumeListener listener) {
        // Stopping first discards any earlier timer, because a cancelled Timer cannot be
        // rescheduled; the null checks below therefore always create fresh objects.
        stop();

        if (timer == null) {
            timer = new Timer();
        }

        if (task == null) {
            task = new TimerTask() {
                private int monitorCount;

                @Override
                public void run() {
                    monitorCount++;
                    if (listener != null) {
                        listener.onTick(monitorCount);
                    }
                }
            };
        }

        // The first tick comes after one second, then one every second; for example, after 3.5 s
        // onTick has run with 1, 2 and 3.
        timer.schedule(task, 1 * 1000, 1 * 1000);
    }

    public void stop() {
        if (task != null) {
            task.cancel();
            task = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public interface VolumeListener {
        void onTick(int tick);
    }
}
