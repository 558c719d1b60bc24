/*
 * Sends the call module's debug and warning messages to android.util.Log under the single tag
 * RTCLog.
 */
package com.nortanex.webrtclib.util;

import android.util.Log;

/**
 * Log of the call (WebRTC) module, under one tag.
 */
public class RTCLog {
    private static final String TAG = "RTCLog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}
