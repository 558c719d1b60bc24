/*
 * Process-wide click debounce kept in static fields: one last view hash and one last click time
 * shared by all callers.
 */
package com.jalnetra.michat.yanxun.base;

import android.view.View;

/**
 * 点击防抖工具类。
 */
public class ClickDebouncer {
    /**
     * 最后一次点击时间
     */
    private static long lastClickTime = 0;

    /**
     * 最后一次点击的控件的hashCode
     */
    private static int lastViewHash = 0;

    /**
     * 判断视图的自定义单击或长按事件是否为快速单击事件。
     *
     * @param view 视图控件
     * @return 600毫秒内重复点击同一控件返回false，否则返回true。
     */
    public static boolean isFastClick(View view) {
        long currentTime = System.currentTimeMillis();
        // Views are matched by hashCode, so a click on any other view in between starts a fresh
        // window for the next click.
        if (lastViewHash == view.hashCode()) { // 判断是否同一个控件
            lastViewHash = view.hashCode();
            boolean isFast = (currentTime - lastClickTime) < 600;
            lastClickTime = currentTime;
            return !isFast;
        }
        else {
            lastViewHash = view.hashCode();
            lastClickTime = currentTime;
            return true;
        }
    }
}
