/*
 * Image view that always measures as a square as wide as the space it is given; the report grid
 * uses it for its cells.
 */
package com.jalnetra.michat.feature.session.p2p.reports;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareCenterImageView extends ImageView {
    public SquareCenterImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareCenterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareCenterImageView(Context context) {
        super(context);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0,
         heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        // Both specs become EXACTLY the measured width, so the height follows the width: a cell
        // 120 px wide measures 120 by 120.
        heightMeasureSpec = widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
       
    }
}
