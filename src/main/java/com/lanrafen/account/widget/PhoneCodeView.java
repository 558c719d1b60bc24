/*
 * Numeric SMS code field capped at CODE_LENGTH characters. It reports each change to an optional
 * OnInputListener with the current text and whether the field is full.
 */
package com.lanrafen.account.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 短信验证码输入框：只收数字，最多 6 位，输入变化时回调
 */
public class PhoneCodeView extends AppCompatEditText {

    public static final int CODE_LENGTH = 6;

    private OnInputListener onInputListener;

    public PhoneCodeView(Context context) {
        this(context, null);
    }

    public PhoneCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PhoneCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces any filters from XML, such as maxLength, with this six-character
        // cap; pasting 1234567 keeps only 123456.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every change, deletions included. Typing 12345 reports complete as
                // false, and the sixth digit reports true. A listener set later is not told about
                // text already present.
                if (onInputListener != null) {
                    onInputListener.onInput(getPhoneCode(), s.length() == CODE_LENGTH);
                }
            }
        });
    }

    public String getPhoneCode() {
        // Never returns null; missing text gives an empty string.
        return getText() == null ? "" : getText().toString();
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public interface OnInputListener {
        /**
         * @param code     当前输入
         * @param complete 是否已输满
         */
        void onInput(String code, boolean complete);
    }
}
