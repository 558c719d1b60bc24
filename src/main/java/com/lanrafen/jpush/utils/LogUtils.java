/*
 * Static Android logging helper in which warn, debug, info and logException all send text through
 * logChunked under one fixed tag. logChunked does nothing when logging is turned off, can prefix
 * the current thread, and splits long text into pieces of at most 2048 characters. Before an
 * exception is logged, StackTraceFormatter turns it into a shortened chain of causes.
 */
package com.lanrafen.jpush.utils;

import android.util.Log;

import java.util.Locale;

public class LogUtils {
    public enum Priority {
        /**
         * Each level holds the matching android.util.Log priority constant, which logChunked
         * passes to Log.println.
         */
        VERBOSE(Log.VERBOSE), DEBUG(Log.DEBUG), INFO(Log.INFO), WARN(Log.WARN), ERROR(Log.ERROR), ASSERT(Log.ASSERT);
        int value;
        Priority(int val) {
            value = val;
        }
    }

    private static String logTag = "TioPush";
    private static boolean enabled = true;
    private static boolean logThread = false;

    public static void logChunked(Priority priority, String prefix, String message) {
        if (!enabled) return;
        if (logThread) {
            message = String.format(Locale.getDefault(), "%s || %s",
                    Thread.currentThread().toString(), message);
        }
        // Text of 2048 characters or fewer is written in one call. For example, 5000 characters
        // become pieces 0–2048, 2048–4096 and 4096–5000, and each piece after the first is
        // indented by two tabs.
        int MAX = 2048;
        int n = 0;
        int len = message.length();
        if (len <= MAX) {
            Log.println(priority.value, prefix, message);
        } else {
            while (n < len) {
                String msg;
                int end = n + MAX;
                // On the last piece, end can be past len, so the rest of the text is taken
                // instead, because substring(n, end) would throw.
                if (end < len) msg = message.substring(n, end);
                else msg = message.substring(n);
                if (n == 0) {
                    Log.println(priority.value, prefix, msg);
                } else {
                    // indent the remaining
                    Log.println(priority.value, prefix, "\t\t" + msg);
                }
                n = end;
            }
        }
    }

    public static void logException(Throwable e) {
        String trace = StackTraceFormatter.format(e);
        logChunked(Priority.ERROR, logTag, trace);
    }

    public static void warn(String message) {
        logChunked(Priority.WARN, logTag, message);
    }

    public static void debug(String message) {
        logChunked(Priority.DEBUG, logTag, message);
    }

    public static void info(String message) {
        logChunked(Priority.INFO, logTag, message);
    }

}
