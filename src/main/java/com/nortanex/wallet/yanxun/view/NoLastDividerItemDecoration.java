/*
 * Draws a divider drawable between RecyclerView items in a vertical or horizontal list and leaves
 * none after the last adapter item. getItemOffsets reserves the divider's intrinsic height below
 * each other item, or its width to the right, and onDraw paints the drawable into that reserved
 * space. Both use isLast, so they agree on which items are skipped.
 */
package com.nortanex.wallet.yanxun.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List divider like DividerItemDecoration, except that no divider is drawn or reserved after the
 * last item.
 */
public class NoLastDividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable divider;
    private final int orientation;
    private final Rect bounds = new Rect();

    public NoLastDividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // The default divider comes from the theme's listDivider attribute and may be null, and in
        // that case nothing is reserved or drawn until setDrawable.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    public void setDrawable(Drawable drawable) {
        divider = drawable;
    }

    private boolean isLast(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With no adapter every child counts as last, so no dividers appear at all. With 5 items,
        // only adapter position 4 gets no divider.
        return adapter == null || position == adapter.getItemCount() - 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null || parent.getLayoutManager() == null) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            // The decorated bounds include the offset reserved in getItemOffsets, so the divider
            // is placed at the far edge of that space.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            if (orientation == LinearLayout.VERTICAL) {
                // Adding the translation keeps the divider moving with its child while the child
                // is animated.
                int bottom = bounds.bottom + Math.round(child.getTranslationY());
                divider.setBounds(parent.getPaddingLeft(), bottom - divider.getIntrinsicHeight(),
                        parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                int right = bounds.right + Math.round(child.getTranslationX());
                divider.setBounds(right - divider.getIntrinsicWidth(), parent.getPaddingTop(),
                        right, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null || isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayout.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
