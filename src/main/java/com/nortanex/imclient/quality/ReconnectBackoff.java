/*
 * Decides, for each failed connection attempt, how long to wait before retrying, whether to switch
 * lines, and when to give up. Each nextDecision call counts one failure. Counts reset after 30 s
 * of silence, measured from a start time the caller gives through setFailureStartTime. reset()
 * clears the counters and the stop flag after a successful connect.
 */
package com.nortanex.imclient.quality;

/**
 * 重连退避计算器：纯计算、零日志、零 Android 依赖。
 * <p>
 * 延迟表：第1次 3s，之后 6→12→24→30，封顶 30s。连续失败超过 10 次停止重连。
 * 静默 30s 窗口：距上次失败超 30s 自动重置失败计数与切线计数器。
 */
public final class ReconnectBackoff {

    /** 连续失败超过此次数停止重连 */
    public static final int MAX_FAILURES = 10;

    private static final long BASE_DELAY_MS = 3000;
    private static final long MAX_DELAY_MS = 30000;
    /**
     * The delay is BASE_DELAY_MS shifted left by failures minus 1, with the shift capped at 10 and
     * the result capped at 30 s.
     */
    private static final int BACKOFF_SHIFT_START = 1;
    private static final int BACKOFF_SHIFT_LIMIT = 10;
    /** 静默时长超过此窗口，失败计数与切线计数器自动重置 */
    private static final long SILENT_WINDOW_MS = 30000L;
    /** 每 2 次失败切换线路 */
    private static final int FAILURES_PER_LINE_SWITCH = 2;

    /** 连续失败次数 */
    private int failures = 0;
    /** 自上次切换线路起的失败计数（每第 {@link #FAILURES_PER_LINE_SWITCH} 次失败切换） */
    private int switchCounter = 0;
    /** 上次“失败”发生的时刻，用于静默窗口判定；未设置为 -1 */
    private long failureStartTime = -1;
    /** 已停止重连：连续失败超过 {@link #MAX_FAILURES} 次 */
    private boolean stopped = false;

    public void setFailureStartTime(long startTime) {
        this.failureStartTime = startTime;
    }

    public void clearFailureStartTime() {
        this.failureStartTime = -1;
    }

    /**
     * Example: failures 1 to 5 give 3000, 6000, 12000, 24000 and 30000 ms. switchLine is true on
     * every second failure, and the 11th call returns stop with a delay of -1.
     */
    public Decision nextDecision(long now) {
        // 距上次失败已静默 ≥ 30s：重置失败计数与切线计数
        if (failureStartTime >= 0 && now - failureStartTime >= SILENT_WINDOW_MS) {
            failures = 0;
            switchCounter = 0;
        }
        // Every call uses up the start time, so silence is judged only if the caller set it again
        // before the next failure.
        failureStartTime = -1;
        failures++;
        switchCounter++;
        boolean switchLine = false;
        if (switchCounter >= FAILURES_PER_LINE_SWITCH) {
            switchCounter = 0;
            switchLine = true;
        }
        // Only reset() clears stopped. The silent-window path zeroes the counts but leaves stopped
        // set, and without a reset, every call past ten failures returns stop.
        if (failures > MAX_FAILURES) {
            stopped = true;
            return new Decision(failures, -1, true, switchLine);
        }
        return new Decision(failures, delayFor(failures), false, switchLine);
    }

    /**
     * 成功连上后重置。
     */
    public void reset() {
        failures = 0;
        switchCounter = 0;
        // failureStartTime is kept here; clearFailureStartTime drops it.
        stopped = false;
    }

    public boolean isStopped() {
        return stopped;
    }

    public int getFailures() {
        return failures;
    }

    /**
     * 第 n 次失败 → 第 n+1 次重连的延迟（ms）。
     */
    public static long delayFor(int failures) {
        // Zero or negative counts also get the 3 s base.
        if (failures <= 1) return BASE_DELAY_MS;
        int shift = Math.min(failures - BACKOFF_SHIFT_START, BACKOFF_SHIFT_LIMIT);
        // Example: 4 failures gives a shift of 3, so 3000 << 3 = 24000 ms. The shift limit bounds
        // the shifted value, and the 30000 cap holds for all larger counts.
        return Math.min(BASE_DELAY_MS << shift, MAX_DELAY_MS);
    }

    /**
     * 重连决策结果。
     */
    public static final class Decision {
        /** 本次失败后的累计连续失败次数 */
        public final int failures;
        /** 下次重连延迟 ms；{@link #stop} 时为 -1 */
        public final long delayMs;
        /** 是否停止重连（已达上限） */
        public final boolean stop;
        /** 是否切换线路 */
        public final boolean switchLine;

        Decision(int failures, long delayMs, boolean stop, boolean switchLine) {
            this.failures = failures;
            this.delayMs = delayMs;
            this.stop = stop;
            this.switchLine = switchLine;
        }

        @Override
        public String toString() {
            return "Decision{failures=" + failures
                    + ", delay=" + delayMs + "ms"
                    + (stop ? ", stop" : "")
                    + (switchLine ? ", switchLine" : "")
                    + '}';
        }
    }
}
