package com.jalnetra.michat.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.lanrafen.jpush.utils.LogUtils;
import com.nortanex.imclient.ImClient;

/**
 * Keep-alive service: a sticky service that the system restarts, so the app process, and with it
 * the IM link (which reconnects by itself), stays up for message notices.
 */
public class LiveSerice extends Service {

    public static void start(Context context) {
        try {
            context.startService(new Intent(context, LiveSerice.class));
        } catch (IllegalStateException e) {
            // background start not allowed; the next boot or package update retries
            LogUtils.warn("LiveSerice start refused: " + e.getMessage());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ImClient.getInstance().setAutoReconnect(true);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
