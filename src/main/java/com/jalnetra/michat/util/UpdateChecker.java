/*
 * Checks the server for a newer app version while the app is in the foreground and shows the
 * update dialog on the top activity. checkUpdate passes only when the policy allows it, the app is
 * in the foreground, no request is in flight and the ten-minute throttle has passed; it then posts
 * a version request. A positive reply that is mandatory, or not yet declined, goes to
 * showIfPossible, which retries on the main handler until a suitable activity is on top. Static
 * flags are shared across these steps; foreground is set only by onForeground, so checks do
 * nothing until that has been called.
 */
package com.jalnetra.michat.util;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.jalnetra.michat.TopActivityHolder;
import com.jalnetra.michat.feature.splash.SplashActivity;
import com.nortanex.httpclient.model.request.SysVersionReq;
import com.nortanex.httpclient.model.response.SysVersionResp;

import app.net.DataCallback;

public final class UpdateChecker {
    /**
     * Guards register so the listener is added only once.
     */
    private static volatile boolean registered;
    private static volatile boolean checking;
    private static volatile boolean foreground;
    /**
     * Start time of the last request sent; it is set before the request, so a failed request also
     * counts toward the throttle.
     */
    private static volatile long lastCheckTime;
    /**
     * Optional version whose dialog was already shown; later optional offers of that version are
     * skipped.
     */
    private static volatile String ignoredVersion;

    private static final long INTERVAL_MS = 10 * 60 * 1000L;

    public static void register(Application app) {
        if (registered) return;
        registered = true;
        AppUtils.registerAppStatusChangedListener(new Utils.OnAppStatusChangedListener() {
            @Override
            public void onBackground(Activity activity) {}

            @Override
            public void onForeground(Activity activity) {
                // Returning to the foreground runs an unforced check, which is subject to the
                // ten-minute throttle.
                checkUpdate(false);
            }
        });
    }

    public static void onForeground() {
        foreground = true;
        checkUpdate(true);
    }

    public static void checkUpdate(boolean force) {
        if (!UpdatePolicy.isEnabled(Utils.getApp())) return;
        if (!foreground) return;
        if (checking) return;

        long now = System.currentTimeMillis();
        // Unforced calls within 10 minutes of the last request are dropped; at 9 min 59 s, for
        // example, nothing is sent.
        if (!force && now - lastCheckTime < INTERVAL_MS) return;

        lastCheckTime = now;
        // Cleared in both callbacks, so at most one request runs at a time.
        checking = true;
        SysVersionReq sysVersionReq = new SysVersionReq(AppUtils.getAppVersionName());
        sysVersionReq.setCancelTag("AppUpdateChecker");
        sysVersionReq.post(new DataCallback<SysVersionResp>() {
            @Override
            public void onDataSuccess(SysVersionResp data) {
                checking = false;
                handleResponse(data);
            }

            @Override
            public void onDataError(String desc) {
                checking = false;
            }
        });
    }

    private static void handleResponse(SysVersionResp data) {
        if (data == null) return;
        if (data.getHasUpdate() != 1) return;
        boolean mandatory = data.getForceUpdate() == 1;
        if (!mandatory && isIgnored(data.getVersionName())) return;
        // Allows 5 retries after the first attempt, 1.2 s apart, giving about 6 s for a usable
        // activity to appear.
        scheduleShow(data, 5);
    }

    private static boolean isIgnored(String version) {
        return version != null && version.length() != 0 && version.equals(ignoredVersion);
    }

    private static void setIgnored(String version) {
        ignoredVersion = version == null ? "" : version;
    }

    private static void scheduleShow(SysVersionResp data, int retry) {
        ThreadUtils.runOnUiThread(() -> showIfPossible(retry, data));
    }

    private static void showIfPossible(int retry, SysVersionResp data) {
        Activity activity = TopActivityHolder.getInstance().getActivity();
        if (!canShowDialog(activity)) {
            if (retry > 0) {
                ThreadUtils.getMainHandler().postDelayed(() -> retryShow(data, retry), 1_200L);
            }
            return;
        }
        // An optional version is marked as seen before its dialog is shown, so the next check
        // skips it whether or not the user updates; mandatory versions show again on each check.
        if (data.getForceUpdate() != 1) {
            setIgnored(data.getVersionName());
        }
        // The cast holds because canShowDialog accepted only a FragmentActivity that is not
        // finishing, not destroyed and not the splash screen.
        UpdateHelper.showUpdateDialog((FragmentActivity) activity, data);
    }

    private static void retryShow(SysVersionResp data, int retry) {
        scheduleShow(data, retry - 1);
    }

    private static boolean canShowDialog(Activity activity) {
        if (!(activity instanceof FragmentActivity)) return false;
        if (activity.isFinishing()) return false;
        if (activity.isDestroyed()) return false;
        return !(activity instanceof SplashActivity);
    }
}
