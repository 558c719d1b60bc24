/*
 * Keeps one app-wide chat background under a single preference key. setBackground stores null as
 * an empty string, and clearBackground writes that same empty value, so through these methods "no
 * background" is saved as empty rather than removed.
 */
package com.jalnetra.michat.feature.settings.appearance;

import com.jalnetra.michat.util.PrefsHelper;

/**
 * The chat background chosen for all chats (an image URL; empty when none), kept in the app's
 * preferences.
 */
public class ChatBackgroundStore {
    private static final String KEY = "chat_background_global";

    public static String getBackground() {
        return PrefsHelper.getString(KEY, "");
    }

    public static void setBackground(String url) {
        PrefsHelper.putString(KEY, url == null ? "" : url);
    }

    public static void clearBackground() {
        setBackground("");
    }
}
