package com.jalnetra.michat.feature.account;

import android.content.Intent;

import com.lanrafen.account.AccountConfig;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.HttpClient;

import app.net.LogoutPresenter;

/**
 * Joins the account module to the app: a login goes on to the main screen, and a session the
 * server ends (kick-out) clears the local user and returns to the login screen.
 */
public class AccountEntry {

    public static void init() {
        // The main screen is named as the manifest declares it (.feature.main.MainActivity).
        AccountConfig.setNavigator(context -> context.startActivity(new Intent()
                .setClassName(context, "com.jalnetra.michat.feature.main.MainActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        HttpClient.setKickOutListener((msg, revisable) -> {
            ToastHelper.show(msg);
            LogoutPresenter.clearUserData();
        });
    }
}
