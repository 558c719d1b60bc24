package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush SDK's entry (cn.jpush.android.api.JPushInterface). No push service is
 * connected: init only records the context, and no registration id is ever issued. Messages reach
 * the app as broadcasts to its {@link cn.jpush.android.service.JPushMessageReceiver}.
 */
public class JPushInterface {
    private static boolean debugMode;
    private static Context appContext;

    /**
     * setDebugMode only stores the flag here; the JPush SDK switches its debug logging on or off.
     */
    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    /** Empty: the stand-in never registers with a push service. */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
