package com.jalnetra.michat;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import app.net.CurrentUser;
import app.net.LoginHints;
import app.net.ServerConfig;

/**
 * The application: sets going what the rest of the app reads at start. The server address comes
 * from the setting "michat.server" (a system property); without it ServerConfig keeps its default.
 */
public class TioApplication extends Application {
    private static TioApplication instance;

    public static TioApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        ServerConfig.setBaseUrl(System.getProperty("michat.server"));
        LoginHints.appContext = this;
        CurrentUser.init(this);
    }
}
