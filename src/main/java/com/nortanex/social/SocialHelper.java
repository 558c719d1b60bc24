package com.nortanex.social;

import android.content.Intent;

/**
 * Third-party (WeChat) sign-in and share. No WeChat SDK is in this build, so no sign-in is ever made:
 * every WeChat callback ends not signed in.
 */
public class SocialHelper {

    /**
     * Handles an intent that WeChat sent to the entry activity; returns whether it signed anyone in
     * (never, here).
     */
    public boolean onWXEntry(Intent intent) {
        return false;
    }
}
