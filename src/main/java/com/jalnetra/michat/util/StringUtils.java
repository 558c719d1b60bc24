/*
 * Small null-tolerant string helpers plus a clipboard copy through the application context from
 * Utils.getApp.
 */
package com.jalnetra.michat.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.util.List;

public class StringUtils {

    public static String removeWhitespace(String oriString) {
        if (oriString == null)
            return null;

        StringBuilder sb = new StringBuilder();
        sb.append(oriString);
        // Walks backwards so deleting a character never shifts the ones still to be checked; only
        // space, tab, newline and carriage return are removed.
        for (int i = sb.length() - 1; i >= 0; i--) {
            if (' ' == sb.charAt(i) || '\n' == sb.charAt(i)
                    || '\t' == sb.charAt(i) || '\r' == sb.charAt(i)) {
                sb.deleteCharAt(i);
            }
        }

        return sb.toString();
    }

    public static int safeLength(String content) {
        if(TextUtils.isEmpty(content)) {
            return 0;
        }
        return content.length();
    }

    public static String toStringOrEmpty(CharSequence val) {
        // Null becomes an empty string instead of the text "null" that String.valueOf gives for a
        // null object.
        return val != null ? String.valueOf(val) : "";
    }

    public static String objectToString(Object val) {
        return val != null ? String.valueOf(val) : "";
    }

    public static boolean equalsNullSafe(String a, String b) {
        if (a == null) {
            return b == null;
        }
        return a.equals(b);
    }

    public static String join(List<String> list) {
        return joinWith(list, ",");
    }

    public static String joinWith(List<String> list, String separator) {
        // Null or empty input yields null, not an empty string; ["a", "b"] joins to "a,b", and
        // null elements appear as "null".
        if (list == null || list.size() == 0) return null;
        StringBuilder sb = new StringBuilder();
        int len = list.size();
        for (int i = 0; i < len; i++) {
            sb.append(list.get(i));
            if (i < len - 1) sb.append(separator);
        }
        return sb.toString();
    }

    public static void copyToClipboard(CharSequence text) {
        ClipboardManager cm = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        // Stores the text as a plain-text clip with no label.
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
