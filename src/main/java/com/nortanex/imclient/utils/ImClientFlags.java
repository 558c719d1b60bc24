package com.nortanex.imclient.utils;

/**
 * Switches of the group history loading.
 */
public class ImClientFlags {
    /** While true, group history pages (621) that arrive are skipped. */
    public static volatile boolean skipMsgResp;
}
