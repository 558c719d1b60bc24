package com.jalnetra.michat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh container of the home tabs.
 */
public class TioRefreshView extends SwipeRefreshLayout {
    public TioRefreshView(Context context) {
        super(context);
    }

    public TioRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
