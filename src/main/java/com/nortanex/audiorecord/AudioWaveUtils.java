/*
 * Maps a recording level to a width for a waveform view, kept between 10% and 60% of the shorter
 * screen side.
 */
package com.nortanex.audiorecord;

import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;

public class AudioWaveUtils {
    public static void setWaveWidth(ViewGroup waveView, int level) {
        int width = levelToWidth(level);
        ViewGroup.LayoutParams params = waveView.getLayoutParams();
        params.width = width;
        waveView.setLayoutParams(params);
    }

    /**
     * Levels 1–60 follow an arctangent curve that rises fast and then flattens. With a 1080-pixel
     * short side the range is 108–648, and level 10 gives 108 + 540 × (2/π) × atan(1) = 378. Level
     * 60 gives about 591, and anything above 60 jumps to 648.
     */
    public static int levelToWidth(long level) {
        int maxWidth = maxWidth();
        int minWidth = minWidth();
        int result;
        if (level <= 0) {
            result = minWidth;
        } else if (level <= 60) {
            result = (int) (minWidth + (maxWidth - minWidth) * (2 / Math.PI) * Math.atan(level / 10d));
        } else {
            result = maxWidth;
        }
        if (result < minWidth) {
            result = minWidth;
        } else if (result > maxWidth) {
            result = maxWidth;
        }
        return result;
    }

    private static int maxWidth() {
        return (int) (minScreenSize() * 0.6);
    }

    private static int minWidth() {
        return (int) (minScreenSize() * 0.1);
    }

    private static double minScreenSize() {
        return Math.min(ScreenUtils.getScreenHeight(), ScreenUtils.getScreenWidth());
    }
}
