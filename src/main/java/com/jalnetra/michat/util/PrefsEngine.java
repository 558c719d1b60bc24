package com.jalnetra.michat.util;

import com.nortanex.androidutils.engine.ImageBrowserHelper;

import app.net.ApiConfig;

/**
 * The app's image browser: server paths are resolved against the server address.
 */
public class PrefsEngine extends ImageBrowserHelper {

    private static final PrefsEngine INSTANCE = new PrefsEngine();

    public static PrefsEngine getInstance() {
        return INSTANCE;
    }

    @Override
    public String resolveUrl(String url) {
        return ApiConfig.resolveUrl(url);
    }
}
