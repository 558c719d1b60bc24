// Stand-in for the social sign-in SDK's helper (WeChat sign-in and share), which no registry serves: no sign-in is
// ever made, so every WeChat callback ends not signed in.
package com.nortanex.social;

import android.content.Intent;

/**
 * Third-party (WeChat) sign-in and share.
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
