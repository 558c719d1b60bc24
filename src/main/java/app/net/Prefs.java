/*
 * Static helper over one SharedPreferences file for typed reads and synchronous writes. init must
 * be called before any other method, or prefs() throws NullPointerException with "context is
 * null".
 */
package app.net;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

class Prefs {
    private static String prefsName = "tio_db_preferences";
    private static SharedPreferences.Editor editor;
    private static Context appContext;

    public static void init(Context context) {
        // Keeps the application context rather than the one passed in, so the static field does
        // not hold a passed Activity.
        appContext = context.getApplicationContext();
    }

    private static SharedPreferences prefs() {
        Objects.requireNonNull(appContext, "context is null");
        // Mode 0 is Context.MODE_PRIVATE.
        return appContext.getSharedPreferences(prefsName, 0);
    }

    public static Boolean getBoolean(String key, Boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, Boolean value) {
        editor = prefs().edit();
        editor.putBoolean(key, value);
        // commit writes synchronously and blocks the calling thread until the file is saved. Each
        // put opens its own editor.
        editor.commit();
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        editor = prefs().edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        editor = prefs().edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        editor = prefs().edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * Removes every key in this preferences file.
     */
    public static void clearAll() {
        editor = prefs().edit();
        editor.clear();
        editor.commit();
    }
}
