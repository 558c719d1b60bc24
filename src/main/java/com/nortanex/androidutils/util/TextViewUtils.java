/*
 * Reads a TextView's text with leading and trailing whitespace trimmed, and returns null instead
 * of an empty string when nothing is left.
 */
package com.nortanex.androidutils.util;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewUtils {
    public static String getTrimmedText(TextView tv) {
        CharSequence cs = tv.getText();
        if (cs != null) {
            String input = cs.toString().trim();
            if (!TextUtils.isEmpty(input)) {
                return input;
            }
        }
        return null;
    }
}
