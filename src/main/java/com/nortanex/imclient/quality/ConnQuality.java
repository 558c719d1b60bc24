/*
 * RTT grades from ConnProbeTracker; NONE means nothing sampled yet.
 */
package com.nortanex.imclient.quality;

/** 连接质量（测速结果分级） */
public enum ConnQuality {
    NONE,
    GOOD,
    FAIR,
    POOR
}
