/*
 * Restarts LiveSerice after boot, after an app update, or on a custom keep-alive broadcast, unless
 * the "msg_notice" preference is off.
 */
package com.jalnetra.michat.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnetra.michat.util.PrefsHelper;
import com.lanrafen.jpush.utils.LogUtils;

public class KeepAliveReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        // A null intent yields a null action, which matches no case below and only gets logged.
        String action = intent != null ? intent.getAction() : null;
        LogUtils.info("KeepAliveReceiver: " + action);
        boolean msgNotice = PrefsHelper.getBoolean("msg_notice", true);
        if (!msgNotice) {
            return;
        }
        if (Intent.ACTION_BOOT_COMPLETED.equals(action)
                || "com.jalnetra.michat.action.KEEP_ALIVE_RESTART".equals(action)
                || Intent.ACTION_MY_PACKAGE_REPLACED.equals(action)) {
            // Application context outlives this receiver's short-lived context.
            LiveSerice.start(context.getApplicationContext());
        }
    }
}
