package com.jalnetra.michat.feature.splash;

import android.app.Activity;
import android.os.Bundle;

import com.jalnetra.michat.R;

/**
 * The launcher screen: shows the app's name, then sends the user on to login or to the main
 * screen as the stored login says.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tio_splash_activity);
    }
}
