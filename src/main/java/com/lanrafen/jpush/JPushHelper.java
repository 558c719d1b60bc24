/*
 * Static entry point that switches off the push SDK's debug logging, starts the SDK with the
 * application and logs the registration id it reports.
 */
package com.lanrafen.jpush;

import android.app.Application;

import com.lanrafen.jpush.utils.LogUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送入口：初始化推送 SDK；透传消息由 {@link PushMessageReceiver} 交给 PushDispatcher。
 */
public final class JPushHelper {

    private JPushHelper() {
    }

    public static void init(Application app) {
        // Set before init, so the SDK starts with debug output off.
        JPushInterface.setDebugMode(false);
        JPushInterface.init(app);
        LogUtils.info("push init, registration id: " + JPushInterface.getRegistrationID(app));
    }
}
