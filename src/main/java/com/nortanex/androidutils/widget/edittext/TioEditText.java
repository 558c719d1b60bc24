package com.nortanex.androidutils.widget.edittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText whose submitted value is its trimmed text.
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
     * @return the trimmed text, never null
     */
    public String getSubmitText() {
        CharSequence text = getText();
        return text == null ? "" : text.toString().trim();
    }
}
