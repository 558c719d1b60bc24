/*
 * Handles the callback intent in onCreate and finishes in the same call, so the screen shows
 * nothing. Subclasses supply the helper and may override onSignedIn.
 */
package com.nortanex.social;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the app's WeChat entry activity: it passes WeChat's callback intent to the app's
 * SocialHelper, goes on with {@link #onSignedIn()} when that signed someone in, and closes.
 */
public abstract class WXHelperActivity extends Activity {

    protected abstract SocialHelper getSocialHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocialHelper helper = getSocialHelper();
        // A null helper skips handling entirely, and finish still runs, so the screen never
        // lingers.
        if (helper != null && helper.onWXEntry(getIntent())) {
            onSignedIn();
        }
        finish();
    }

    /**
     * The callback signed someone in (the session is open).
     */
    protected void onSignedIn() {
    }
}
