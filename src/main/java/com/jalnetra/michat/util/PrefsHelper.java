/*
 * Stores simple values in one private SharedPreferences file named TioPreferences, reached through
 * the application from Utils.getApp. Every put opens a new editor, writes a single key and commits
 * synchronously, so the value is on disk when the call returns; the commit result is not checked.
 */
package com.jalnetra.michat.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

public class PrefsHelper {
    private static String prefsName = "TioPreferences";
    /**
     * Reassigned by each put before use, so no pending edit carries over between calls.
     */
    private static SharedPreferences.Editor editor;

    private static SharedPreferences getPrefs() {
        return Utils.getApp().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * Getters return the given default when the key is absent.
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        editor = getPrefs().edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static String getString(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        editor = getPrefs().edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static int getInt(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        editor = getPrefs().edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static long getLong(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        editor = getPrefs().edit();
        editor.putLong(key, value);
        editor.commit();
    }

}
