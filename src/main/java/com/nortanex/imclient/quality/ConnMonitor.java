/*
 * Tracks the live connection on the main thread and sends a TioConnEvent snapshot through the
 * callback whenever the snapshot changes. Public entry points move to the main looper through
 * runOnMain, then reset or update the shared fields and call publish. publish builds the snapshot
 * from ConnIndicator and ConnProbeTracker and sends it only if it differs from the last one. While
 * in foreground and online, a heartbeat probe goes out every 10 s, each with a 5 s timeout;
 * replies feed RTT into the tracker, and a second loss in a row is reported as a dead connection.
 * A delayed task publishes again 3050 ms after an outage begins, so the status can move from
 * connecting to disconnected.
 */
package com.nortanex.imclient.quality;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.nortanex.imclient.client.IMState;
import com.nortanex.imclient.event.TioConnEvent;
import com.nortanex.imclient.model.body.HeartbeatProbe;

public final class ConnMonitor {

    /**
     * Supplies connection facts and output channels. isProbeAllowed gets the probe token, and a
     * false answer cancels the registered probe so its missing reply is never counted as a loss.
     */
    public interface ConnMonitorCallback {
        boolean isOnline();

        boolean isProbeAllowed(long token);

        IMState getImState();

        void reportEvent(String message);

        void logEvent(String message);

        void sendMessage(Object message);
    }

    /**
     * Every posted task and timer in this class runs on this main-thread handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ConnProbeTracker probeTracker = new ConnProbeTracker();
    private final ConnMonitorCallback callback;

    private boolean foreground;
    private boolean networkAvailable = true;
    private boolean disconnected = false;
    /**
     * Elapsed-realtime start of the current outage, or -1 when there is none. startDisconnectTimer
     * sets it only while it is -1, so repeated disconnect signals keep the first start time.
     */
    private long disconnectedSince = -1L;
    private TioConnEvent lastSnapshot;

    /**
     * Serves only as the token on probe timeout posts. removeCallbacksAndMessages(lock) therefore
     * drops every pending timeout without touching intervalTask or publishTask.
     */
    private final Object lock = new Object();

    public ConnMonitor(ConnMonitorCallback callback, boolean foreground, boolean networkAvailable) {
        this.callback = callback;
        this.foreground = foreground;
        this.networkAvailable = networkAvailable;
    }

    public void start() {
        runOnMain(this::startNow);
    }

    private void startNow() {
        // reset clears probes and timers but keeps disconnectedSince, so starting during an
        // existing outage does not restart its 3 s clock.
        reset();
        startDisconnectTimer();
        publish();
    }

    public void refresh() {
        runOnMain(this::publish);
    }

    public void onConnected() {
        runOnMain(this::resetOnConnected);
    }

    private void resetOnConnected() {
        reset();
        // Clearing the outage start and its pending republish lets the next disconnect start a
        // fresh 3 s timer.
        disconnectedSince = -1L;
        handler.removeCallbacks(publishTask);
        publish();
        // The handshake probe and the 10 s schedule run only in foreground; applyForeground starts
        // probing if the app comes forward later.
        if (foreground) {
            sendProbe("handshake");
            scheduleNextInterval();
        }
    }

    public void onDisconnected() {
        runOnMain(this::handleDisconnected);
    }

    private void handleDisconnected() {
        reset();
        startDisconnectTimer();
        publish();
    }

    public void onHeartbeatProbe(HeartbeatProbe probe) {
        if (probe == null) return;
        runOnMain(() -> handleProbeReply(probe));
    }

    private void handleProbeReply(HeartbeatProbe probe) {
        long elapsedNow = SystemClock.elapsedRealtime();
        long timestamp = System.currentTimeMillis();
        // onReply returns -1 for a t outside this round's sent range, for example any reply that
        // arrives after a reset but before a new probe.
        long rttMs = probeTracker.onReply(probe.t, elapsedNow, timestamp);
        if (rttMs < 0) {
            Log.w("TioConn", "\u5ffd\u7565\u4e0d\u8ba4\u8bc6\u7684\u6d4b\u901f\u56de\u5305 t=" + probe.t);
        } else {
            String rttInfo = "rtt=" + rttMs + "ms " + probeTracker.currentQuality() + (probeTracker.isUnstable() ? " unstable" : "");
            Log.d("TioConn", rttInfo);
            publish();
        }
    }

    public void forceReconnect(String reason) {
        runOnMain(() -> doForceReconnect(reason));
    }

    private void doForceReconnect(String reason) {
        Log.i("TioConn", "\u5f3a\u5236\u91cd\u8fde\uff1a" + reason);
        callback.logEvent("ConnMonitor \u5f3a\u5236\u91cd\u8fde\uff1a" + reason);
        // In this class, a forced reconnect only logs, clears probes and timers, starts the outage
        // clock if it is not already running, and publishes.
        reset();
        startDisconnectTimer();
        publish();
    }

    public void onForegroundChanged(boolean isForeground) {
        runOnMain(() -> applyForeground(isForeground));
    }

    private void applyForeground(boolean isFg) {
        foreground = isFg;
        if (isFg) {
            if (callback.isOnline()) {
                maybeProbe("foreground", true);
            }
        } else {
            // Leaving the foreground stops the interval, drops every pending 5 s timeout and
            // clears the pending probe entries, so no loss is counted while in the background.
            cancelInterval();
            handler.removeCallbacksAndMessages(lock);
            probeTracker.clearPending();
        }
        publish();
    }

    public void onNetworkChanged(boolean isAvail) {
        runOnMain(() -> applyNetwork(isAvail));
    }

    private void applyNetwork(boolean avail) {
        networkAvailable = avail;
        // Publishing first shows the network change at once. The forced probe skips the 2 s
        // spacing but not a pending probe younger than 5 s.
        publish();
        if (avail && foreground && callback.isOnline()) {
            maybeProbe("network", true);
        }
    }

    public void onProbeTrigger(String trigger) {
        runOnMain(() -> triggerProbe(trigger));
    }

    private void triggerProbe(String trigger) {
        // Not forced: the probe is skipped if the last one was sent less than 2000 ms ago.
        maybeProbe(trigger, false);
    }

    public void setDisconnected(boolean disc) {
        runOnMain(() -> applyDisconnected(disc));
    }

    private void applyDisconnected(boolean disc) {
        disconnected = disc;
        publish();
    }

    public TioConnEvent getLastSnapshot() {
        // Before the first publish, this builds a fresh snapshot without storing it.
        TioConnEvent snap = lastSnapshot;
        if (snap == null) {
            snap = buildSnapshot();
        }
        return snap;
    }

    private void maybeProbe(String reason, boolean force) {
        // Checks run in order: foreground and online, then no pending probe younger than 5 s,
        // then, unless forced, at least 2000 ms since the last send. Example: an unforced trigger
        // 1500 ms after a probe whose reply already came back is dropped.
        if (!foreground || !callback.isOnline()) return;
        long elapsedNow = SystemClock.elapsedRealtime();
        if (probeTracker.hasRecentProbe(elapsedNow)) return;
        if (!force && probeTracker.sinceLastSend(elapsedNow) < 2000) return;
        sendProbe(reason);
        scheduleNextInterval();
    }

    private void sendProbe(String reason) {
        if (!foreground || !callback.isOnline()) return;
        long timestamp = System.currentTimeMillis();
        long elapsedNow = SystemClock.elapsedRealtime();
        // The token is the probe's t. If the callback refuses it, the entry is removed and no
        // timeout is posted.
        final long token = probeTracker.registerProbe(timestamp, elapsedNow);
        if (!callback.isProbeAllowed(token)) {
            probeTracker.cancelProbe(token);
            return;
        }
        // The deadline uses uptimeMillis because postAtTime measures time on that clock.
        long expireAt = SystemClock.uptimeMillis() + 5000L;
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                ConnMonitor.this.onProbeTimeout(token);
            }
        }, lock, expireAt);
    }

    private void onProbeTimeout(long t) {
        // IGNORED covers a timeout whose reply already removed the entry, and a loss before any
        // reply this round, so losses before the first sample never declare the connection dead.
        ConnProbeTracker.LossResult result = probeTracker.onLoss(t);
        if (result == ConnProbeTracker.LossResult.IGNORED) return;
        String msg = "\u6d4b\u901f 5 \u79d2\u65e0\u56de\u5305\uff0c\u8fde\u7eed\u4e22\u5931 " + probeTracker.getLossCount() + "/2";
        Log.w("TioConn", msg);
        callback.logEvent("ConnMonitor " + msg);
        publish();
        // On DEAD the interval stops and no more probes go out, and the rest is left to
        // reportEvent. On a single loss, a retry probe goes out at once and the 10 s interval
        // restarts.
        if (result == ConnProbeTracker.LossResult.DEAD) {
            cancelInterval();
            callback.reportEvent("\u8fde\u7eed 2 \u6b21\u6d4b\u901f\u65e0\u56de\u5305\uff0c\u5224\u5b9a\u8fde\u63a5\u5df2\u6b7b");
        } else {
            sendProbe("retry-after-loss");
            scheduleNextInterval();
        }
    }

    private void reset() {
        // Leaves disconnectedSince, foreground, network and the disconnected flag alone; each
        // caller handles those itself.
        cancelInterval();
        handler.removeCallbacksAndMessages(lock);
        probeTracker.reset();
    }

    private void scheduleNextInterval() {
        // Removing first keeps at most one interval pending, even when several paths call this.
        handler.removeCallbacks(intervalTask);
        if (!foreground || !callback.isOnline()) return;
        handler.postDelayed(intervalTask, 10000L);
    }

    private void cancelInterval() {
        handler.removeCallbacks(intervalTask);
    }

    private void startDisconnectTimer() {
        if (disconnectedSince < 0) {
            disconnectedSince = SystemClock.elapsedRealtime();
            handler.removeCallbacks(publishTask);
            // 3050 ms falls just past the 3000 ms threshold in ConnIndicator.statusOf, so this
            // republish sees DISCONNECTED. Without it, the change would wait for some unrelated
            // publish.
            handler.postDelayed(publishTask, 3050L);
        }
    }

    private TioConnEvent buildSnapshot() {
        boolean online = callback.isOnline();
        // The outage length is -1 while online or when no start is recorded, so statusOf cannot
        // report DISCONNECTED on elapsed time alone.
        long discMs = (online || disconnectedSince < 0) ? -1 : (SystemClock.elapsedRealtime() - disconnectedSince);
        ConnIndicator.Status status = ConnIndicator.statusOf(networkAvailable, online, discMs, disconnected);
        return new TioConnEvent(
                status,
                probeTracker.getLastRttMs(),
                probeTracker.currentQuality(),
                probeTracker.isSampled(),
                probeTracker.isUnstable(),
                disconnected
        );
    }

    private void publish() {
        TioConnEvent next = buildSnapshot();
        // An unchanged snapshot is not sent, and lastSnapshot moves forward only when one is sent.
        if (next.matches(lastSnapshot)) return;

        // Only status or banner changes are logged, so RTT-only updates are sent without a log
        // line.
        boolean statusChanged = lastSnapshot == null || lastSnapshot.status != next.status;
        boolean bannerChanged = lastSnapshot == null || lastSnapshot.banner != next.banner;
        if (statusChanged || bannerChanged) {
            Log.i("TioConn", next.toString() + " (imState=" + callback.getImState() + ")");
        }

        lastSnapshot = next;
        callback.sendMessage(next);
    }

    private void runOnMain(Runnable r) {
        // On the main thread the task runs at once, so its effect is visible before the call
        // returns; from other threads it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    private final Runnable intervalTask = new Runnable() {
        @Override
        public void run() {
            // Each run sends a probe and schedules itself again; scheduleNextInterval ends the
            // loop once in the background or offline.
            sendProbe("interval");
            scheduleNextInterval();
        }
    };

    private final Runnable publishTask = new Runnable() {
        @Override
        public void run() {
            ConnMonitor.this.publish();
        }
    };
}
