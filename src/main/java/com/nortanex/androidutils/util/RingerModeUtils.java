/*
 * Reads the device ringer mode from AudioManager through the application context and maps it to
 * the local RingerMode constants.
 */
package com.nortanex.androidutils.util;

import android.content.Context;
import android.media.AudioManager;

import androidx.annotation.IntDef;

import com.blankj.utilcode.util.Utils;

/**
 * 手机声音模式
 */
public class RingerModeUtils {

    /**
     * IntDef lets lint flag plain ints outside these three values where a RingerMode is expected.
     */
    @IntDef({RingerMode.SILENT, RingerMode.VIBRATE, RingerMode.NORMAL})
    public @interface RingerMode {
        int SILENT = 0;
        int VIBRATE = 1;
        int NORMAL = 2;
    }

    /**
     * 获取铃声类型
     */
    @RingerMode
    public static int getRingerModeType() {
        AudioManager am = (AudioManager) Utils.getApp().getSystemService(Context.AUDIO_SERVICE);
        switch (am.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                return RingerMode.SILENT;
            case AudioManager.RINGER_MODE_VIBRATE:
                return RingerMode.VIBRATE;
            case AudioManager.RINGER_MODE_NORMAL:
                return RingerMode.NORMAL;
            // Any other value from AudioManager becomes -1, which lies outside the RingerMode set,
            // so callers must handle it separately.
            default:
                return -1;
        }
    }
}
