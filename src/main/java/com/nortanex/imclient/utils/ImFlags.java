package com.nortanex.imclient.utils;

/**
 * Switches of the one-to-one history loading.
 */
public class ImFlags {
    /** While true, history pages (605) that arrive are left unread. */
    public static volatile boolean paused;
}
