/*
 * Maps raw connection signals to what the UI shows, with no state kept between calls. statusOf
 * folds network availability, handshake, outage length and user disconnect into one Status.
 * pillOf, dotOf and bannerOf each derive one display element from that Status plus RTT, probe
 * quality or flags. Callers compute the Status first and then pass it to the other three.
 */
package com.nortanex.imclient.quality;

/**
 * TioConn 指示器状态机。
 * <p>
 * 输入只有四个信号：网络是否可用、是否在线（握手完成）、断线已持续多久、用户是否主动断开；
 * 由核心状态与连接质量推导出点颜色、药丸模式与横幅。
 */
public final class ConnIndicator {

    /** 核心状态。 */
    public enum Status {
        /** 在线（握手完成） */
        CONNECTED,
        /** 连接中/重连中 */
        CONNECTING,
        /** 断线已持续 ≥ 3s，或用户主动断开 */
        DISCONNECTED,
        /** 无网络 */
        NO_NETWORK
    }

    /** 三色点颜色。 */
    public enum Dot { GREEN, YELLOW, RED }

    /** 右侧药丸模式。 */
    public enum Pill {
        /** 显示 X ms */
        RTT,
        /** 显示 在线 */
        ONLINE,
        /** 显示 连接中… */
        CONNECTING,
        /** 显示 已断开 */
        DISCONNECTED,
        /** 显示 无网络 */
        NO_NETWORK
    }

    /** 聊天顶部横幅。 */
    public enum Banner {
        /**
         * No banner: used while connected and stable, and also while still connecting.
         */
        NONE,
        /** 连接中断，正在重连… */
        DISCONNECTED,
        /** 已停止重连 */
        STOPPED,
        /** 无网络 */
        NO_NETWORK,
        /** 网络不稳定 */
        UNSTABLE
    }

    /**
     * 计算核心状态。
     *
     * @param networkAvailable 网络是否可用
     * @param online           是否已在线（握手完成）
     * @param disconnectedMs   断线已持续毫秒；未断线传 <0
     * @param userDisconnect   是否用户主动断开
     */
    public static Status statusOf(boolean networkAvailable, boolean online,
                                  long disconnectedMs, boolean userDisconnect) {
        // The checks run in priority order. No network wins even if the link still reports online,
        // then a finished handshake, then a user disconnect, which skips the 3 s grace period.
        if (!networkAvailable) return Status.NO_NETWORK;
        if (online) return Status.CONNECTED;
        if (userDisconnect) return Status.DISCONNECTED;
        // Example: offline for 2999 ms gives CONNECTING and 3000 ms gives DISCONNECTED. A negative
        // value, meaning not disconnected, always stays CONNECTING.
        return disconnectedMs >= 3000 ? Status.DISCONNECTED : Status.CONNECTING;
    }

    /** 药丸模式。 */
    public static Pill pillOf(Status status, long rttMs) {
        switch (status) {
            case CONNECTED:
                // A negative RTT means no sample yet, so the pill shows online instead of a
                // number; 0 counts as a sample.
                return rttMs >= 0 ? Pill.RTT : Pill.ONLINE;
            case CONNECTING:
                return Pill.CONNECTING;
            case NO_NETWORK:
                return Pill.NO_NETWORK;
            // DISCONNECTED is the only status left for this branch.
            default:
                return Pill.DISCONNECTED;
        }
    }

    /** 三色点；在线且质量未知（NONE）时为绿。 */
    public static Dot dotOf(Status status, long rttMs, ConnQuality quality) {
        switch (status) {
            case CONNECTED:
                // While connected, only quality sets the colour: POOR gives red, FAIR gives
                // yellow, and GOOD and NONE give green.
                switch (quality) {
                    case POOR:
                        return Dot.RED;
                    case FAIR:
                        return Dot.YELLOW;
                    default:
                        return Dot.GREEN;
                }
            case CONNECTING:
                return Dot.YELLOW;
            // Both NO_NETWORK and DISCONNECTED show red.
            default:
                return Dot.RED;
        }
    }

    /**
     * 横幅。在线时弱网显示不稳定；断线时停止重连优先于断线。
     */
    public static Banner bannerOf(Status status, boolean unstable, boolean stopped) {
        switch (status) {
            case CONNECTED:
                return unstable ? Banner.UNSTABLE : Banner.NONE;
            case NO_NETWORK:
                return Banner.NO_NETWORK;
            case DISCONNECTED:
                return stopped ? Banner.STOPPED : Banner.DISCONNECTED;
            // CONNECTING lands here and shows no banner, so the short grace period before
            // DISCONNECTED stays quiet.
            default:
                return Banner.NONE;
        }
    }

    /** 是否为警告类横幅（断线/停止/弱网）。 */
    public static boolean isWarning(Banner banner) {
        // NO_NETWORK is left out, so it counts as a non-warning banner along with NONE.
        return banner == Banner.DISCONNECTED || banner == Banner.STOPPED || banner == Banner.UNSTABLE;
    }
}
