/*
 * One helper that reads the installed version name and never returns null, unlike
 * DeviceUtils.getAppVersion, which returns null on failure.
 */
package com.nortanex.imclient.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts of the installed app package.
 */
public class PackageUtils {

    /** The app's version name, or "" when the package cannot be read. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is null when the package declares none, hence the check.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
