/*
 * LinearLayout that centres its children vertically and, unless a background came from XML, draws
 * itself as a white card with 8dp rounded corners and a 2dp elevation shadow.
 */
package com.nortanex.androidutils.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Row container drawn as a white rounded card with a soft shadow; the form fields sit in it.
 */
public class TioShadowLayout extends LinearLayout {

    public TioShadowLayout(Context context) {
        this(context, null);
    }

    public TioShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TioShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(android.view.Gravity.CENTER_VERTICAL);
        // The super constructor has already applied android:background, so a background set in the
        // layout is kept and the white card is only a default.
        if (getBackground() == null) {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(SizeUtils.dp2px(8));
            setBackground(bg);
        }
        // Elevation is applied even with a custom background; the shadow follows the background's
        // outline.
        setElevation(SizeUtils.dp2px(2));
    }
}
