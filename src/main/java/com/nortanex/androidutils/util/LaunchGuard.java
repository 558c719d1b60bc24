/*
 * Drops a second launch of the same Activity class when it comes within a short window of the last
 * allowed launch, judged by the Intent's explicit component. The last class name, time and Intent
 * are static and shared by all callers. The synchronized overload reads and updates them as one
 * step.
 */
package com.nortanex.androidutils.util;

import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

public final class LaunchGuard {

    private static String lastComponentName;
    private static long lastLaunchTime;
    private static WeakReference<Intent> lastIntent;

    /**
     * 启动 Activity 前调用，用于防止重复启动
     */
    public static boolean shouldLaunch(Intent intent) {
        return shouldLaunch(intent, 800L);
    }

    /**
     * 启动 Activity 前调用，用于防止重复启动
     */
    public static synchronized boolean shouldLaunch(Intent intent, long windowMs) {
        // 没有 Intent，不处理
        if (intent == null) {
            return true;
        }
        // 同一 Intent，不拦截
        if (lastIntent != null && lastIntent.get() == intent) {
            return true;
        }
        String clsName = getComponentClassName(intent);
        // 无组件 Intent，不处理
        if (clsName == null) {
            return true;
        }
        // elapsedRealtime is monotonic, so changes to the wall clock do not affect the window.
        long now = SystemClock.elapsedRealtime();
        // 短时间内重复启动，丢弃
        if (clsName.equals(lastComponentName)) {
            // Example with 800 ms: class A accepted at 1000, A again at 1500 is dropped, and at
            // 1900 it is accepted because 900 is not below 800. A dropped launch does not reset
            // the stored time.
            if (now - lastLaunchTime >= 0 && now - lastLaunchTime < windowMs) {
                LogUtil.log("ActivityLaunchGuard: 丢弃重复启动 " + clsName);
                return false;
            }
        }
        // 允许启动，并记录
        lastComponentName = clsName;
        lastLaunchTime = now;
        lastIntent = new WeakReference<>(intent);
        return true;
    }

    /**
     * 获取组件类名
     */
    private static String getComponentClassName(Intent intent) {
        ComponentName comp = intent.getComponent();
        if (comp == null) {
            return null;
        }
        return comp.getClassName();
    }
}
