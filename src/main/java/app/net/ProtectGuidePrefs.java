/*
 * Wraps one boolean preference that reads false until setAgreed(true) is stored, so a fresh
 * install counts as not agreed.
 */
package app.net;

import com.jalnetra.michat.util.PrefsHelper;

/**
 * Whether the user agreed to the service terms and privacy policy in ProtectGuideDialog.
 */
public class ProtectGuidePrefs {
    private static final String KEY_AGREED = "protect_guide_agreed";

    public static boolean isAgreed() {
        return PrefsHelper.getBoolean(KEY_AGREED, false);
    }

    public static void setAgreed(boolean agreed) {
        PrefsHelper.putBoolean(KEY_AGREED, agreed);
    }
}
