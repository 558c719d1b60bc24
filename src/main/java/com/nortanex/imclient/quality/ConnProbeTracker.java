package com.nortanex.imclient.quality;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 客户端测速跟踪器。
 * <p>
 * 记录每个测速帧（t 字段标识）的发送时刻，收到回包时计算 RTT 与连接质量，
 * 超时无回包时累计丢失次数并判定连接是否已死。
 */
public final class ConnProbeTracker {

    /** 待收集探测上限 */
    private static final int MAX_PENDING = 8;
    /** 滚动样本窗口：最近 3 次 */
    private static final int SAMPLE_WINDOW = 3;
    /** 弱网判定：最近 3 次中有 2 次坏样本 */
    private static final int BAD_SAMPLES_TO_UNSTABLE = 2;

    /** 待收集探测:探测 t -> elapsedRealtime 发送时刻 */
    private final LinkedHashMap<Long, Long> pending = new LinkedHashMap<>();
    /** 最近样本滚动窗口:true=坏（RTT≥1000 或超时无回包）,false=好（RTT<1000） */
    private final ArrayDeque<Boolean> recentOk = new ArrayDeque<>();

    /** 本轮是否收到过有效测速回包 */
    private boolean sampled = false;
    /** 最近一次 RTT(ms)，未采样为 -1 */
    private long lastRttMs = -1;
    /** 最近一次探测超时未收到回包，回包到达时重置 */
    private boolean timedOut = false;
    /** 连续无回包计数，收到回包即归零 */
    private int lossCount = 0;
    /** 最近一个测速帧 t（单调递增） */
    private long lastSeq = 0;
    /** 本轮首个测速帧 t */
    private long firstSeq = -1;
    /** 最近一次发送时刻 */
    private long lastSendTime = Long.MIN_VALUE;

    /**
     * Result of onLoss for a probe timeout.
     */
    public enum LossResult {
        /** 无效跟踪（未采样或非待收集探测） */
        IGNORED,
        /** 丢包但未达判定阈值（连续 1 次） */
        LOST,
        /** 连续 2 次无回包，判定连接已死 */
        DEAD
    }

    /** 会话切换清零 */
    public void reset() {
        pending.clear();
        recentOk.clear();
        sampled = false;
        lastRttMs = -1;
        timedOut = false;
        lossCount = 0;
        lastSendTime = Long.MIN_VALUE;
        // Keeping lastSeq means a late reply from the previous round falls below the new firstSeq
        // and is rejected by onReply.
        firstSeq = -1; // lastSeq 保持单调递增，不回退
    }

    /** 清空待收集探测 */
    public void clearPending() {
        pending.clear();
    }

    /**
     * 注册一次新发出的测速帧。
     *
     * @param wallMs    墙钟（System.currentTimeMillis），用作测速帧 t
     * @param elapsedMs 单调时钟（SystemClock.elapsedRealtime），用于计时
     * @return 本次测速帧 t
     */
    public long registerProbe(long wallMs, long elapsedMs) {
        // 以墙钟为 t，保证单调递增
        long seq = Math.max(wallMs, lastSeq + 1);
        // Math.max makes t increase strictly even if the wall clock repeats or goes back; two
        // probes in the same ms get t and t+1.
        lastSeq = seq;
        if (firstSeq < 0) firstSeq = seq;
        lastSendTime = elapsedMs;
        pending.put(seq, elapsedMs);
        // Evicts the oldest entries in insertion order so at most 8 probes stay tracked.
        while (pending.size() > MAX_PENDING) {
            Iterator<Map.Entry<Long, Long>> it = pending.entrySet().iterator();
            it.next();
            it.remove();
        }
        return seq;
    }

    /**
     * 取消一次已注册但未真正发出的测速跟踪。
     * 防止“未发出”被当成无回包导致连接被误判死掉。
     */
    public void cancelProbe(long seq) {
        pending.remove(seq);
    }

    /** 是否有 5s 内发出且仍在等待回包的测速 */
    public boolean hasRecentProbe(long elapsedNow) {
        for (long sent : pending.values()) {
            // Uses the monotonic clock, so wall-clock changes do not affect the 5 s window.
            if (elapsedNow - sent < 5000) return true;
        }
        return false;
    }

    /** 距上次发送测速的毫秒；从未发送返回很大值（允许首发） */
    public long sinceLastSend(long elapsedNow) {
        if (lastSendTime == Long.MIN_VALUE) return Long.MAX_VALUE;
        // Long.MIN_VALUE marks never-sent; returning Long.MAX_VALUE lets the first probe pass any
        // minimum-interval check.
        return elapsedNow - lastSendTime;
    }

    /**
     * 处理回包。
     *
     * @param replyT     回包 t
     * @param elapsedNow 本机当前 elapsedRealtime
     * @param wallNow    本机当前 System.currentTimeMillis
     * @return 本次 RTT 毫秒，并参与样本窗口（t 不在本轮区间返回 -1）
     */
    public long onReply(long replyT, long elapsedNow, long wallNow) {
        // Only replies with t in [firstSeq, lastSeq] of this round count; anything else, or no
        // probe yet this round, returns -1.
        if (firstSeq < 0 || replyT < firstSeq || replyT > lastSeq) return -1;
        Long sentElapsed = pending.remove(replyT);
        long rtt;
        if (sentElapsed != null) {
            rtt = elapsedNow - sentElapsed;  // 命中待收集探测：按单调时钟计时
        } else {
            // An evicted or cleared probe is still measured from its wall-clock t, which is less
            // precise if the clocks differ.
            rtt = wallNow - replyT;          // 未命中：按墙钟与 t 的差估算
        }
        // Clamps to at least 1 ms so a zero or negative estimate never reads as "not sampled"
        // (-1).
        if (rtt < 1) rtt = 1;
        sampled = true;
        lastRttMs = rtt;
        timedOut = false;
        lossCount = 0;
        // RTT of 1000 or more counts as a bad sample in the window.
        recordSample(qualityOf(rtt) == ConnQuality.POOR);
        return rtt;
    }

    /**
     * 探测丢失（5s 无回包回调）。
     *
     * @param lossT 丢失探测的 t（来自超时回调）
     * @return 丢失结果；非待收集探测或本轮未采样返回 IGNORED，不计入 lossCount
     */
    public LossResult onLoss(long lossT) {
        Long sentElapsed = pending.remove(lossT);
        if (sentElapsed == null) return LossResult.IGNORED; // 已被回包收走
        // Losses before the first reply in a round are ignored, so a fresh connection is not
        // declared dead before it has ever answered.
        if (!sampled) {
            return LossResult.IGNORED;
        }
        lossCount++;
        timedOut = true;
        recordSample(true); // 超时记为坏样本
        // Any reply in between resets lossCount, so only two losses in a row give DEAD.
        return lossCount >= 2 ? LossResult.DEAD : LossResult.LOST;
    }

    /**
     * Keeps only the last 3 samples; older ones drop from the front.
     */
    private void recordSample(boolean bad) {
        recentOk.addLast(bad);
        while (recentOk.size() > SAMPLE_WINDOW) recentOk.removeFirst();
    }

    /** 本轮是否收到过测速回包 */
    public boolean isSampled() {
        return sampled;
    }

    /** 最近一次 RTT（ms），未采样返回 -1 */
    public long getLastRttMs() {
        return lastRttMs;
    }

    /** 连续无回包次数 */
    public int getLossCount() {
        return lossCount;
    }

    /** 当前连接质量。超时一律 POOR，否则按 RTT；未采样返回 NONE。 */
    public ConnQuality currentQuality() {
        // Checked before the RTT so a timeout shows POOR even if the last RTT was good.
        if (timedOut) return ConnQuality.POOR; // 探测超时即 POOR，收到回包后解除
        if (lastRttMs < 0) return ConnQuality.NONE;
        return qualityOf(lastRttMs);
    }

    /**
     * 是否弱网：最近 3 次探测中有 2 次坏（RTT≥1000 或超时无回包），坏样本滚出窗口即恢复。
     */
    public boolean isUnstable() {
        int bad = 0;
        for (boolean b : recentOk) if (b) bad++;
        return bad >= BAD_SAMPLES_TO_UNSTABLE;
    }

    /** 质量分级：<300 GOOD、300~999 FAIR、≥1000 POOR */
    public static ConnQuality qualityOf(long rttMs) {
        // Thresholds: 299 ms is GOOD, 300 is FAIR, 1000 is POOR.
        if (rttMs < 0) return ConnQuality.NONE;
        if (rttMs < 300) return ConnQuality.GOOD;
        if (rttMs < 1000) return ConnQuality.FAIR;
        return ConnQuality.POOR;
    }
}
