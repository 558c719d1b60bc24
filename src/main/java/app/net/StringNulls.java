/*
 * Maps a null string to empty and passes others through unchanged.
 */
package app.net;

public class StringNulls {
    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }
}
