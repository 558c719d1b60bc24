package com.nortanex.wallet;

/**
 * Shared static state of the wallet module.
 */
public class WalletSettings {
    /**
     * These fields are mutable and unsynchronized, so a write on one thread is not guaranteed to
     * be seen on another.
     */
    public static boolean debug;
    public static boolean enabled;
    public static boolean visible;
    /**
     * Both strings start empty rather than null.
     */
    public static String placeholder = "";
    public static String defaultText = "";
}
