/*
 * Holds global, mutable static settings: a temp download folder on shared external storage, thread
 * and retry counts, flags, string-typed timing and paging values, and key names for stored XMPP
 * login data.
 */
package com.jalnetra.michat.video;

import android.os.Environment;

import java.io.File;

public class VideoConfig {
    /**
     * Computed once when the class loads.
     */
    public static final String downloadTempDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "download_temp";

    public static int threadCount = 16;
    public static int retryCount = 1;
    public static boolean debugMode = false;
    public static boolean cacheEnabled = false;


    /**
     * These numeric values are kept as strings, so callers must parse them.
     */
    public static String defaultDelay = "500";

    public static String timeout = "20000";
    public static String interval = "2000";

    public static String pageSize = "10";

    public static String mucMemberLastJoinTimeKey = "muc_member_last_join_time";

    public static int mode = 1;
    public static int maxCount = 50;

    /**
     * These strings are lookup keys, not the account values.
     */
    public static String xmppAccountKey = "xmpp_account";
    public static String xmppPasswordKey = "xmpp_password";
    public static String xmppResourceKey = "xmpp_resource";
    public static String xmppDomainKey = "xmpp_domain";
    public static String xmppHostnameKey = "xmpp_hostname";
    public static String xmppPortKey = "xmpp_port";
}
