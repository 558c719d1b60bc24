package com.jalnetra.michat.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Whether the in-app update may run: only for an installed package whose APK is on disk (the
 * base that a patch is applied to and that the installer replaces).
 */
public final class UpdatePolicy {

    public static boolean isEnabled(Context context) {
        if (context == null) return false;
        ApplicationInfo info = context.getApplicationInfo();
        return info != null && info.sourceDir != null;
    }
}
