/*
 * Reads a TextView's text as a trimmed string that is never null.
 */
package com.nortanex.androidutils.util;

import android.widget.TextView;

/**
 * View helpers.
 */
public class ViewUtils {

    /**
     * @return the view's text trimmed, "" for a null view or text
     */
    public static String getText(TextView view) {
        if (view == null || view.getText() == null) return "";
        return view.getText().toString().trim();
    }
}
