package com.jalnetra.michat.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Density conversion and the screen size in pixels.
 */
public class DpUtils {

    private static final DisplayMetrics METRICS = Resources.getSystem().getDisplayMetrics();

    public static final int screenWidth = METRICS.widthPixels;
    public static final int screenHeight = METRICS.heightPixels;

    public static int dp2px(float dp) {
        return (int) (dp * METRICS.density + 0.5f);
    }
}
