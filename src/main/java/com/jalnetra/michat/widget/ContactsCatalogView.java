package com.jalnetra.michat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A-Z index of a contact list: draws the given catalogs top to bottom and reports the one
 * under the finger while it is touched.
 */
public class ContactsCatalogView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] catalogs = new String[0];
    private OnTouchChangedListener listener;
    private String touched;

    public ContactsCatalogView(Context context) {
        this(context, null);
    }

    public ContactsCatalogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContactsCatalogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#FF666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setCatalogs(String[] catalogs) {
        this.catalogs = catalogs == null ? new String[0] : catalogs;
        requestLayout();
        invalidate();
    }

    public void setOnTouchChangedListener(OnTouchChangedListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        return catalogs.length == 0 ? 0 : paint.getFontSpacing() * 1.4f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (paint.getTextSize() * 2);
        int height = (int) (itemHeight() * catalogs.length) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        float x = getWidth() / 2f;
        for (int i = 0; i < catalogs.length; i++) {
            float y = getPaddingTop() + h * i + h / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(catalogs[i] == null ? "" : catalogs[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (catalogs.length == 0) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
                index = Math.max(0, Math.min(catalogs.length - 1, index));
                String word = catalogs[index];
                if (word != null && !word.equals(touched)) {
                    touched = word;
                    if (listener != null) listener.onTouchChanged(word);
                }
                return true;
            default:
                touched = null;
                return true;
        }
    }

    public interface OnTouchChangedListener {
        void onTouchChanged(String word);
    }
}
