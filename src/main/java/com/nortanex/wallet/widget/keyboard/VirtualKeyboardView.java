/*
 * Wraps a GridView in a RelativeLayout so the keyboard sits in a layout as one view, while the
 * caller fills the grid with its own adapter through getGridView.
 */
package com.nortanex.wallet.widget.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.RelativeLayout;

/**
 * The number pad under the password slots: a three-column grid that PasswordView fills with its
 * twelve keys.
 */
public class VirtualKeyboardView extends RelativeLayout {

    private final GridView gridView;

    public VirtualKeyboardView(Context context) {
        this(context, null);
    }

    public VirtualKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridView = new GridView(context);
        // The three columns stretch to share the row, and the grid spans the full width and is as
        // tall as its rows.
        gridView.setNumColumns(3);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public GridView getGridView() {
        return gridView;
    }
}
