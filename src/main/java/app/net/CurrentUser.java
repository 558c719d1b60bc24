/*
 * Stores the user's fields under fixed Prefs keys, so init must run before any getter is used. The
 * flag getters parse extData again on every call, so a missing key, bad JSON or no stored extData
 * gives their default. clear wipes all of Prefs, not only these keys.
 */
package app.net;

import android.content.Context;

import org.json.JSONObject;

/**
 * The signed-in user, kept in {@link Prefs}. A uid of 0 or less means nobody is signed in.
 * extData is the JSON text of the login answer's extData; its keys carry the per-user flags.
 */
public class CurrentUser {

    public static void init(Context context) {
        Prefs.init(context);
    }

    public static long getUid() {
        // -1 when no uid is stored.
        return Prefs.getLong("uid", -1);
    }

    public static void setId(long id) {
        Prefs.putLong("uid", id);
    }

    public static String getPhone() {
        return Prefs.getString("phone", "");
    }

    public static void setPhone(String phone) {
        Prefs.putString("phone", phone);
    }

    public static String getEmail() {
        return Prefs.getString("email", "");
    }

    public static void setEmail(String email) {
        Prefs.putString("email", email);
    }

    public static void setExtData(String json) {
        Prefs.putString("extData", json);
    }

    public static String getEnvironment() {
        return ext().optString("environment", "");
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return ext().optBoolean(key, defaultValue);
    }

    public static String getPrimaryFlag() {
        return ext().optString("primaryFlag", "");
    }

    public static String getSecondaryFlag() {
        return ext().optString("secondaryFlag", "");
    }

    public static String getTertiaryFlag() {
        return ext().optString("tertiaryFlag", "");
    }

    /** Wallet balance in fen. */
    public static long getBalance() {
        try {
            // The balance is stored as text; anything that is not a whole number reads as 0, so
            // "12.5" gives 0.
            return Long.parseLong(Prefs.getString("walletBalance", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void setWalletBalance(String fen) {
        Prefs.putString("walletBalance", fen);
    }

    public static void setWalletOpened(boolean opened) {
        Prefs.putBoolean("walletOpened", opened);
    }

    public static boolean isWalletOpened() {
        return Prefs.getBoolean("walletOpened", false);
    }

    public static void setWalletStatus(int status) {
        Prefs.putInt("walletStatus", status);
    }

    public static void clear() {
        Prefs.clearAll();
    }

    private static JSONObject ext() {
        // When no extData is stored, "{}" parses as an empty object.
        String json = Prefs.getString("extData", "{}");
        try {
            // extData may be stored as a JSON string that itself holds the object's text.
            Object value = new org.json.JSONTokener(json).nextValue();
            // A stored quoted string is parsed a second time, so both {"a":1} and "{\"a\":1}" give
            // the same object.
            if (value instanceof String) value = new org.json.JSONTokener((String) value).nextValue();
            // Arrays and other values give an empty object, so every optString or optBoolean falls
            // back to its default.
            return value instanceof JSONObject ? (JSONObject) value : new JSONObject();
        } catch (Exception e) {
            // Any parse error gives an empty object instead of throwing.
            return new JSONObject();
        }
    }
}
