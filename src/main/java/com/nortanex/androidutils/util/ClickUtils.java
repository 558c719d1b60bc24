/*
 * Debounces clicks with two separate schemes. isClickAllowed uses one static timestamp shared by
 * every caller in the process. isViewClickAllowed keeps a separate timestamp per view, stored as a
 * view tag. A rejected click never moves the stored time, so the interval is always counted from
 * the last accepted click.
 */
package com.nortanex.androidutils.util;

import android.view.View;

/**
 * 防止重复点击
 */
public final class ClickUtils {

    private static long lastClickTime = 0;

    /**
     * 判断是否允许点击
     *
     * @param intervalMs 时间间隔阈值
     * @return true：允许点击；false：拒绝点击
     */
    public static boolean isClickAllowed(long intervalMs) {
        long now = System.currentTimeMillis();

        // 点击太快，拒绝
        if (now >= lastClickTime && now - lastClickTime < intervalMs) {
            return false;
        }

        // 记录最后一次点击时间
        lastClickTime = now;
        return true;
    }

    /**
     * 使用默认时间间隔：1000ms
     */
    public static boolean isClickAllowed() {
        return isClickAllowed(1000L);
    }

    public static boolean isViewClickAllowed(View view, long intervalMs) {
        long now = System.currentTimeMillis();

        // Key -7 is used by every call, so any other tag stored on the view under that key is
        // overwritten.
        Object tag = view.getTag(-7);

        // 首次点击，或 tag 数据不合法
        if (!(tag instanceof Long)) {
            view.setTag(-7, now);
            return true;
        }

        long lastClick = (Long) tag;
        long delta = now - lastClick;

        // 系统时间回拨，重置基准
        if (delta < 0) {
            view.setTag(-7, now);
            return false;
        }

        // 点击过快
        if (delta <= intervalMs) {
            return false;
        }

        // 允许点击，更新时间
        view.setTag(-7, now);
        return true;
    }

    public static boolean isViewClickAllowed(View view) {
        return isViewClickAllowed(view, 1_000L);
    }
}
