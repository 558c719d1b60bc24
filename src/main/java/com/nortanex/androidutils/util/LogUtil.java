/*
 * Static wrappers over android.util.Log that write info, debug and error lines under one shared
 * tag.
 */
package com.nortanex.androidutils.util;

import android.util.Log;

/**
 * Log lines of the app under one tag.
 */
public class LogUtil {

    private static final String TAG = "TioLog";

    public static void log(String msg) {
        // String.valueOf writes a null message as the text "null".
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
