/*
 * Runs a repeating tick on a java.util.Timer. Ticks are numbered from zero for each schedule call
 * and can be delivered on the main thread.
 */
package app.net;

import com.blankj.utilcode.util.ThreadUtils;

import java.util.Timer;
import java.util.TimerTask;

public class TickTimer {
    private Timer timer;
    private TimerTask timerTask;

    public void schedule(final TickListener listener, final boolean onMainThread, long delay, long period) {
        // Each schedule call discards the earlier timer and task, because a cancelled Timer or
        // TimerTask cannot be scheduled again. The count restarts at 0.
        cancel();
        if (timer == null) timer = new Timer();
        if (timerTask == null) {
            timerTask = new TimerTask() {
                private int tickCount = 0;

                @Override
                public void run() {
                    if (!onMainThread || ThreadUtils.isMainThread()) {
                        notifyTick(listener, tickCount);
                    } else {
                        // The count is copied because tickCount increments right after posting,
                        // before the posted call runs.
                        final int count = tickCount;
                        ThreadUtils.runOnUiThread(() -> notifyTick(listener, count));
                    }
                    tickCount++;
                }

                private void notifyTick(TickListener listener, int tickCount) {
                    // The listener receives this TickTimer, so it can cancel from inside a tick.
                    if (listener != null) listener.onTick(tickCount, TickTimer.this);
                }
            };
        }
        timer.schedule(timerTask, delay, period);
    }

    public void cancel() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public interface TickListener {

        void onTick(int tickCount, TickTimer timer);

    }
}
