/*
 * Hooks the account module into the app. init installs the post-login navigator and the kick-out
 * handler. applyConfig copies the server config into the module, the config store and the password
 * checker. init only registers callbacks, so it needs no config. Each applyConfig call overwrites
 * the static values the previous one set.
 */
package com.jalnetra.michat.feature.account;

import android.content.Intent;
import android.text.TextUtils;

import com.lanrafen.account.AccountConfig;
import com.lanrafen.account.ConfigStore;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.HttpClient;

import java.util.Map;

import app.net.AppConfig;
import app.net.LogoutPresenter;
import app.net.PasswordChecker;

/**
 * Joins the account module to the app: a login goes on to the main screen, a session the server
 * ends (kick-out) clears the local user and returns to the login screen, and the server's config
 * sets the module's switches, patterns, name and password salt.
 */
public class AccountEntry {
    /** Config key of the salt that every password hash takes (PasswordChecker.fixedKey). */
    public static final String PWD_KEY = "pwd.fixed.key";

    public static void init() {
        // The main screen is named as the manifest declares it (.feature.main.MainActivity).
        AccountConfig.setNavigator(context -> context.startActivity(new Intent()
                .setClassName(context, "com.jalnetra.michat.feature.main.MainActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        // The second argument is ignored: every kick-out shows the server's message and clears
        // local user data the same way.
        HttpClient.setKickOutListener((msg, revisable) -> {
            ToastHelper.show(msg);
            LogoutPresenter.clearUserData();
        });
    }

    /**
     * The config the launcher loads (after AppConfig.ConfigValues has it): register.* switches and
     * patterns, app.mibao, the site name and the password salt; without a salt each request salts
     * its own way.
     */
    public static void applyConfig(Map<String, String> values) {
        AccountConfig.applyConfig(values);
        ConfigStore.getInstance().setParams(values);
        AccountConfig.name = AppConfig.ConfigValues.getSiteName();
        PasswordChecker.fixedKey = values.get(PWD_KEY);
        // A missing key gives a null fixedKey and an empty value gives an empty one. Either way
        // the checker is turned off.
        PasswordChecker.enabled = !TextUtils.isEmpty(PasswordChecker.fixedKey);
    }
}
