/*
 * Immutable snapshot of connection status and measurements, normalized in the constructor and
 * turned into pill, dot and banner display values through ConnIndicator. matches compares every
 * field, and toString lists only the flags that are true.
 */
package com.nortanex.imclient.event;

import com.nortanex.imclient.quality.ConnIndicator;
import com.nortanex.imclient.quality.ConnQuality;

public class TioConnEvent {
    public final ConnIndicator.Status status;
    public final long rtt;
    public final ConnQuality quality;
    public final boolean pong;
    public final boolean unstable;
    public final boolean stopped;

    public final ConnIndicator.Pill pill;
    public final ConnIndicator.Dot dot;
    public final ConnIndicator.Banner banner;

    public TioConnEvent(
            ConnIndicator.Status status,
            long rtt,
            ConnQuality quality,
            boolean pong,
            boolean unstable,
            boolean stopped
    ) {
        this.status = status;
        // Outside CONNECTED, rtt is stored as -1 and quality as NONE, so a non-connected status
        // passed rtt 120 keeps -1, and pillOf and dotOf see that value.
        this.rtt = status == ConnIndicator.Status.CONNECTED ? rtt : -1;
        this.quality = status == ConnIndicator.Status.CONNECTED ? quality : ConnQuality.NONE;
        this.pong = pong;

        // unstable can only be true while CONNECTED and stopped only while not CONNECTED, so
        // bannerOf never receives both as true.
        this.unstable = status == ConnIndicator.Status.CONNECTED && unstable;
        this.stopped = status != ConnIndicator.Status.CONNECTED && stopped;

        this.pill = ConnIndicator.pillOf(status, this.rtt);
        this.dot = ConnIndicator.dotOf(status, this.rtt, this.quality);
        this.banner = ConnIndicator.bannerOf(status, this.unstable, this.stopped);
    }

    /**
     * Compares with ==, so pill, dot and banner must be the same instances, and a null argument
     * gives false.
     */
    public boolean matches(TioConnEvent o) {
        return o != null
                && status == o.status
                && rtt == o.rtt
                && quality == o.quality
                && pong == o.pong
                && unstable == o.unstable
                && stopped == o.stopped
                && pill == o.pill
                && dot == o.dot
                && banner == o.banner;
    }

    @Override
    public String toString() {
        return "TioConnEvent{" +
                status +
                ", rtt=" + rtt +
                ", " + quality +
                (pong ? ", pong" : "") +
                (unstable ? ", unstable" : "") +
                (stopped ? ", stopped" : "") +
                ", pill=" + pill +
                ", dot=" + dot +
                ", banner=" + banner +
                '}';
    }
}
