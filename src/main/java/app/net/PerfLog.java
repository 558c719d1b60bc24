/*
 * Joins tag, summary and JSON into one line of the form [tag] summary json and writes it at debug
 * level.
 */
package app.net;

import com.nortanex.androidutils.util.LogUtil;

/**
 * Performance records: one readable line and its JSON detail, written to the debug log.
 */
public final class PerfLog {

    private PerfLog() {
    }

    public static void record(String tag, String summary, String json) {
        LogUtil.debug("[" + tag + "] " + summary + " " + json);
    }
}
