/*
 * Reads and writes one preference key; getLastAccount passes an empty-string default for when no
 * account has been saved.
 */
package app.net;

/**
 * The account of the last successful login, kept in {@link Prefs} so the login screen can prefill
 * it.
 */
public class LoginCache {

    private static final String KEY_LAST_ACCOUNT = "last_login_account";

    public static void saveAccount(String account) {
        Prefs.putString(KEY_LAST_ACCOUNT, account);
    }

    public static String getLastAccount() {
        return Prefs.getString(KEY_LAST_ACCOUNT, "");
    }
}
