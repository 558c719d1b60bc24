package com.jalnetra.michat.util;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.blankj.utilcode.util.Utils;

/**
 * Repeating vibration for incoming alerts; one alert at a time.
 */
public class TioBellVibrate {

    public enum Bell {
        /** group "vibrate everyone" alert: repeats until stopped */
        CALL_GROUP_VIBRATION(new long[]{0, 800, 600})
        ;

        final long[] pattern;

        Bell(long[] pattern) {
            this.pattern = pattern;
        }
    }

    private static final TioBellVibrate INSTANCE = new TioBellVibrate();

    private Bell playing;

    public static TioBellVibrate getInstance() {
        return INSTANCE;
    }

    public synchronized void start(Bell bell) {
        Vibrator vibrator = vibrator();
        if (vibrator == null || !vibrator.hasVibrator()) return;
        vibrator.cancel();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createWaveform(bell.pattern, 1));
        } else {
            vibrator.vibrate(bell.pattern, 1);
        }
        playing = bell;
    }

    public synchronized void stop() {
        Vibrator vibrator = vibrator();
        if (vibrator != null) vibrator.cancel();
        playing = null;
    }

    public synchronized Bell getPlaying() {
        return playing;
    }

    private static Vibrator vibrator() {
        return (Vibrator) Utils.getApp().getSystemService(Context.VIBRATOR_SERVICE);
    }
}
