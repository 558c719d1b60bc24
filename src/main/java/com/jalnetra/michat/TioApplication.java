/*
 * Initializes app-wide services once in onCreate, in a fixed order, and exposes the Application
 * through a static getter.
 */
package com.jalnetra.michat;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.jalnetra.michat.feature.account.AccountEntry;
import com.jalnetra.michat.feature.call.CallManager;
import com.jalnetra.michat.util.PushHelper;
import com.jalnetra.michat.util.UpdateChecker;
import com.nortanex.androidutils.ImageInitializer;
import com.nortanex.db.DbManager;

import app.net.LoginHints;
import app.net.ServerConfig;

/**
 * The application: sets going what the rest of the app reads at start. The server address comes
 * from the setting "michat.server" (a system property); without it ServerConfig keeps its default.
 */
public class TioApplication extends Application {
    private static TioApplication instance;

    /**
     * Returns null until onCreate has run.
     */
    public static TioApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the initializers below, so any of them that calls getInstance gets this
        // object rather than null.
        instance = this;
        // blankj Utils is initialized before the rest, so its utilities, including the
        // top-activity lookup that TopActivityHolder uses, are ready for them.
        Utils.init(this);
        ImageInitializer.initImageLoader(this);
        ServerConfig.setBaseUrl(System.getProperty("michat.server"));
        LoginHints.appContext = this;
        DbManager.init(this);
        CallManager.getInstance().register();
        AccountEntry.init();
        UpdateChecker.register(this);
        PushHelper.initPush(this);
    }
}
