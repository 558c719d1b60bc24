/*
 * Writes each distinct category-and-title pair to the warning log at most once per process,
 * remembering every pair seen in one shared set.
 */
package app.net;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Diagnostic reports. reportOnce writes a report the first time its category and title are seen
 * in this process; repeats of the same title are dropped.
 */
public final class ReportUtils {
    /**
     * The set is synchronized, so concurrent callers with the same pair race on add and only the
     * one that wins logs.
     */
    private static final Set<String> reported = Collections.synchronizedSet(new HashSet<>());

    /**
     * @return true if the report was written, false if this title was already reported
     */
    public static boolean reportOnce(String category, String title, String content) {
        // Example: category "net" and title "timeout" make the key "net\ntimeout"; a second call
        // with those finds the key present and returns false, whatever its content.
        if (!reported.add(category + "\n" + title)) {
            return false;
        }
        Log.w("report/" + category, title + "\n" + content);
        return true;
    }
}
