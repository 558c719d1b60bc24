package com.jalnetra.michat.feature.splash;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.jalnetra.michat.R;
import com.lanrafen.account.AccountConfig;
import com.lanrafen.account.feature.login.LoginActivity;

import app.net.CurrentUser;

/**
 * The launcher screen: shows the app's name, then sends the user on to login or to the main
 * screen as the stored login says.
 */
public class SplashActivity extends Activity {
    static final long DELAY_MS = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tio_splash_activity);
        new Handler(Looper.getMainLooper()).postDelayed(this::route, DELAY_MS);
    }

    private void route() {
        if (CurrentUser.getUid() > 0) {
            AccountConfig.getNavigator().startMainActivity(this);
        } else {
            LoginActivity.start(this);
        }
        finish();
    }
}
