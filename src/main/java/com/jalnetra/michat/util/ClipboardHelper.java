package com.jalnetra.michat.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Copies text to the system clipboard under a label.
 */
public class ClipboardHelper {

    /**
     * @return false when the clipboard is not available
     */
    public static boolean copy(Context context, String label, CharSequence text) {
        if (context == null || text == null) return false;
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) return false;
        cm.setPrimaryClip(ClipData.newPlainText(label, text));
        return true;
    }

    public static boolean copyText(Context context, String label, CharSequence text) {
        return copy(context, label, text);
    }
}
