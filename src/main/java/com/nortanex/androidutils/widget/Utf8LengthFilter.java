/*
 * Android InputFilter that caps the edited text at maxBytes UTF-8 bytes. An insertion that is too
 * long is cut at a code point boundary, and onLimit runs when that happens.
 */
package com.nortanex.androidutils.widget;

import android.text.InputFilter;
import android.text.Spanned;

import java.nio.charset.StandardCharsets;

/**
 * Input filter that keeps the text within a number of UTF-8 bytes (a CJK character counts 3);
 * input past the limit is cut and the listener is told.
 */
class Utf8LengthFilter implements InputFilter {

    private final int maxBytes;
    private final Runnable onLimit;

    Utf8LengthFilter(int maxBytes, Runnable onLimit) {
        this.maxBytes = maxBytes;
        this.onLimit = onLimit;
    }

    static int byteLength(CharSequence cs) {
        return cs.toString().getBytes(StandardCharsets.UTF_8).length;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Bytes left for the insertion: the limit minus the text that stays after the replaced
        // range is removed. Example: maxBytes 10 and dest "abcdef" (6 bytes) with nothing selected
        // give keep 4.
        int keep = maxBytes - (byteLength(dest) - byteLength(dest.subSequence(dstart, dend)));
        CharSequence insert = source.subSequence(start, end);
        // Returning null tells Android to accept the insertion unchanged.
        if (byteLength(insert) <= keep) return null;
        if (onLimit != null) onLimit.run();
        int i = 0;
        int used = 0;
        // Walks by code point, so a surrogate pair is kept or dropped whole. Continuing the
        // example, inserting two 3-byte characters keeps the first (used 3) and drops the second
        // (3 + 3 > 4).
        while (i < insert.length()) {
            int cp = Character.codePointAt(insert, i);
            int n = Character.charCount(cp);
            int b = byteLength(insert.subSequence(i, i + n));
            if (used + b > keep) break;
            used += b;
            i += n;
        }
        // Returns a prefix that may be empty; when keep is zero or negative, nothing is inserted.
        return insert.subSequence(0, i);
    }
}
