/*
 * Keeps one application context for the library's static helpers, set by init or else fetched
 * lazily from utilcode's Utils.getApp.
 */
package com.nortanex.androidutils.util;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * Holds the application context for the helpers of this library.
 */
public class AppContextHolder {

    private static Context context;

    public static void init(Application application) {
        context = application.getApplicationContext();
    }

    /**
     * The context given to {@link #init}, else the application that utilcode tracks.
     */
    public static Context getContext() {
        if (context == null) {
            try {
                // A successful lookup is cached, so later calls skip it; any Throwable from
                // utilcode makes this call return null, and the next call tries again.
                context = Utils.getApp();
            } catch (Throwable ignored) {
                return null;
            }
        }
        return context;
    }
}
