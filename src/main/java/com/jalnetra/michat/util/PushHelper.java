/*
 * Starts JPush for a non-null application; the badge and notification methods do nothing, and
 * getPushToken always returns null.
 */
package com.jalnetra.michat.util;

import android.app.Application;

public final class PushHelper {

    public static void initPush(Application app) {
        if (app != null) {
            com.lanrafen.jpush.JPushHelper.init(app);
        }
    }

    public static String getPushToken() {
        return null;
    }

    public static void setBadgeCount(int count) {

    }

    public static void clearNotifications() {

    }
}
