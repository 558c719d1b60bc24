/*
 * Stateless singleton that asks blankj ActivityUtils for the top activity on every call, so the
 * answer follows the activity stack without caching.
 */
package com.jalnetra.michat;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * The activity on top of the app's stack, as the Application's lifecycle tracking (blankj Utils)
 * records it; null when none is alive.
 */
public final class TopActivityHolder {
    private static final TopActivityHolder INSTANCE = new TopActivityHolder();

    public static TopActivityHolder getInstance() {
        return INSTANCE;
    }

    public Activity getActivity() {
        return ActivityUtils.getTopActivity();
    }
}
