/*
 * Draws one Bitmap scaled into fixed square bounds, so a holder can show a placeholder first and
 * swap in the real image later; setBitmap invalidates so the host redraws.
 */
package app.net;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * 绘制静图表情 Bitmap 的 Drawable，尺寸固定为正方形，
 * 可在收到图片后原地替换 Bitmap 并刷新。
 */
public final class BitmapHolderDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Bitmap bitmap;

    public BitmapHolderDrawable(int size, Bitmap bmp) {
        this.bitmap = bmp;
        // Bounds are set once to size by size, and the bitmap is stretched to fit whatever its own
        // aspect ratio.
        setBounds(0, 0, size, size);
    }

    /** 替换 Bitmap，收到图后原地刷新。 */
    public void setBitmap(Bitmap bmp) {
        this.bitmap = bmp;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // A null or recycled bitmap draws nothing instead of throwing, so the drawable may outlive
        // its bitmap.
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, null, getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the image may contain transparency and alpha can be
        // changed.
        return PixelFormat.TRANSLUCENT;
    }
}
