/*
 * Holds one process-wide switch for the database layer.
 */
package app.net;

/**
 * Whether the database layer is open; DbManager sets it on setup and clears it on release.
 */
public class DbFlags {
    /**
     * Static and unsynchronized, false until something sets it.
     */
    public static boolean enabled;
}
