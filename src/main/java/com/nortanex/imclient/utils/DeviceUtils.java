/*
 * Static readers of device facts, each taking what it needs from a Context or Activity: secure
 * settings, the package manager, display metrics, the telephony service and Build constants. No
 * state is kept, so every call reads the platform again.
 */
package com.nortanex.imclient.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * Device facts sent in the handshake; each is null when the platform does not give it.
 */
public class DeviceUtils {

    /** A stable id of this device (ANDROID_ID; apps may no longer read the IMEI). */
    public static String getImei(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAppVersion(Context context) {
        try {
            // Flag 0 asks for no extra package details; only versionName is used.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // null here, where PackageUtils.getVersionName returns an empty string for the same
            // failure.
            return null;
        }
    }

    /** Screen size in pixels, as width*height. */
    public static String getResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // For example, a 1080 by 2340 screen gives "1080*2340".
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    /** Name of the network operator, or null. */
    public static String getOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getSystemService can return null when the service is not available; then null is
        // returned instead of failing.
        return tm == null ? null : tm.getNetworkOperatorName();
    }

    /** Screen diagonal in inches, one decimal. */
    public static String getScreenSize(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        double w = dm.widthPixels / (double) dm.xdpi;
        double h = dm.heightPixels / (double) dm.ydpi;
        // Inches per side are pixels over dpi: 1080 px at 400 dpi is 2.7 and 2340 px is 5.85, so
        // the diagonal is sqrt(7.29 + 34.2225), about 6.44, formatted "6.4"; Locale.US keeps the
        // decimal mark a dot.
        return String.format(java.util.Locale.US, "%.1f", Math.sqrt(w * w + h * h));
    }

    /** Maker, model and Android version. */
    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }
}
