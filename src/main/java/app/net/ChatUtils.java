/*
 * Static helpers for the chat list.
 */
package app.net;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Small helpers of the chat list: times in the server's text form and the uid lists of notices.
 */
public class ChatUtils {

    /** A list holding the items of the array, in order. */
    public static <T> List<T> toList(T[] items) {
        // Returns a resizable ArrayList copy, unlike the fixed-size list that Arrays.asList gives.
        return new ArrayList<>(Arrays.asList(items));
    }

    /** Epoch milliseconds as the server writes times (sendtime, chatuptime). */
    public static String formatTime(long millis) {
        // A new formatter is made per call because SimpleDateFormat instances can't be shared
        // between threads; the text uses the device's time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    /** Whether a comma-separated uid list names the uid. */
    public static boolean containsUid(String uids, String uid) {
        if (uids == null || uid == null) {
            return false;
        }
        for (String one : uids.split(",")) {
            // Entries are trimmed before comparing, so the list "1, 2" names "2".
            if (uid.equals(one.trim())) {
                return true;
            }
        }
        return false;
    }

    /** The signed-in user's uid as text. */
    public static String getCurrUid() {
        // Gives "-1" when no uid is stored, from CurrentUser's default.
        return String.valueOf(CurrentUser.getUid());
    }
}
