/*
 * AppCompat EditText with getSubmitText, which returns the trimmed text or null when nothing but
 * whitespace was entered, so callers can test for null instead of an empty string.
 */
package com.nortanex.androidutils.widget.edittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText whose submitted value is its trimmed text, null when that is empty.
 */
public class TioEditText extends AppCompatEditText {

    public TioEditText(Context context) {
        super(context);
    }

    public TioEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TioEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @return the trimmed text, or null when it is empty
     */
    public String getSubmitText() {
        CharSequence text = getText();
        // Example: "  hi \n" yields "hi", and "   " yields null.
        String trimmed = text == null ? "" : text.toString().trim();
        return trimmed.isEmpty() ? null : trimmed;
    }
}
