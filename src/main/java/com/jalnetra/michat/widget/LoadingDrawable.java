/*
 * Draws a small loading mark and animates it: a ringed disk, an oval orbit tilted 18 degrees, and
 * a dot that travels along the orbit. Everything is drawn in a 24-unit square scaled to fit the
 * bounds. start() posts frameRunnable on the main-thread handler after 600 ms, and frameRunnable
 * starts a looping 4-second ValueAnimator whose updates move angle and redraw. The animator is
 * cancelled whenever the callback is not a shown, window-visible View or system animations are
 * off, and frameRunnable then re-checks once a second. stop() and setVisible(false) cancel
 * everything and return the dot to its resting angle.
 */
package com.jalnetra.michat.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jalnetra.michat.R;

public class LoadingDrawable extends Drawable implements Animatable {
    /**
     * Application context, used only by canAnimate to read the animator duration scale below API
     * 26.
     */
    private final Context appContext;
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Orbit oval in design units, centered on (12, 12) with half-width 10.2 and half-height 3.4.
     * draw() places the dot using the same radii.
     */
    private final RectF arcBounds = new RectF(1.8000002f, 8.6f, 22.2f, 15.4f);
    /**
     * Circle of radius 5.8 around the center, slightly larger than the radius-5 body; the white
     * ring arc is clipped to it.
     */
    private final Path clipPath = new Path();
    /**
     * Main-looper handler, so frameRunnable and the animator it starts run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Polls once a second while animation is not possible and starts the animator once it is. Does
     * nothing after stop() has cleared running.
     */
    private final Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (!canAnimate()) {
                handler.postDelayed(this, 1000);
                return;
            }
            startAnimator();
        }
    };

    private ValueAnimator animator;
    private boolean running;
    /**
     * Dot position in radians. 0.35 is the resting pose that stop() restores and the start of
     * every lap.
     */
    private float angle = 0.35f;
    /**
     * Last animated fraction, 0 to 1, so that an animator rebuilt after a pause continues from it.
     */
    private float fraction;
    private long lastFrameTime;

    public LoadingDrawable(Context context) {
        appContext = context.getApplicationContext();
        // Strokes and the dot use the theme color; the body fill and the ring use white.
        @ColorInt int color = ContextCompat.getColor(context, R.color.theme_color);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1.3f);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setColor(color);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color);
        innerPaint.setStyle(Paint.Style.FILL);
        innerPaint.setColor(Color.WHITE);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3.2f);
        ringPaint.setColor(Color.WHITE);
        clipPath.addCircle(12f, 12f, 5.8f, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Fits the 24-unit square to the smaller side: 48x96 bounds give scale 2. Empty bounds
        // give 0, and nothing is drawn.
        float scale = Math.min(bounds.width(), bounds.height()) / 24f;
        if (scale <= 0f) {
            return;
        }
        int restoreCount = canvas.save();
        // Moves design point (12, 12) to the bounds center; for 48x96 bounds at scale 2 the offset
        // is (0, 24).
        canvas.translate(bounds.exactCenterX() - 12f * scale, bounds.exactCenterY() - 12f * scale);
        canvas.scale(scale, scale);
        double bodyAngle = Math.toRadians(-18.0);
        // Unrotated point on the oval, with cos and sin scaled by the half-width 10.2 and the
        // half-height 3.4.
        float childX = (float) (10.2f * Math.cos(angle));
        float childY = (float) (3.4f * Math.sin(angle));
        // position on the tilted orbit, rotated around the center (12, 12)
        float childAngle = (float) (childX * Math.cos(bodyAngle) + 12.0 - childY * Math.sin(bodyAngle));
        float childCenterY = (float) (childX * Math.sin(bodyAngle) + 12f + childY * Math.cos(bodyAngle));
        // sin(angle) > 0 puts the dot on the lower half of the oval, since y grows downward. That
        // half is drawn by the arcs below, so the dot is then painted last; otherwise it is
        // painted first and the body covers it.
        boolean behindBody = (float) Math.sin(angle) > 0f;
        // Radius grows with sin(angle): 1.15 at the top of the orbit (sin = -1), 1.475 at the
        // sides, 1.8 at the bottom.
        float dotRadius = ((float) Math.sin(angle) + 1f) * 0.65f / 2f + 1.15f;

        canvas.save();
        canvas.rotate(-18f, 12f, 12f);
        canvas.drawOval(arcBounds, strokePaint);
        canvas.restore();

        if (!behindBody) {
            canvas.drawCircle(childAngle, childCenterY, dotRadius, fillPaint);
        }

        // The white disk hides the oval and any dot drawn before it, then gets its own outline.
        canvas.drawCircle(12f, 12f, 5f, innerPaint);
        canvas.drawCircle(12f, 12f, 5f, strokePaint);

        // A 3.2-wide white stroke along the lower half of the oval, clipped to radius 5.8, cuts
        // gaps in the body outline where that half crosses in front of it.
        canvas.save();
        canvas.clipPath(clipPath);
        canvas.rotate(-18f, 12f, 12f);
        canvas.drawArc(arcBounds, 0f, 180f, false, ringPaint);
        canvas.restore();

        // Redraws the lower half of the oval in the theme color over the body and the gaps.
        canvas.save();
        canvas.rotate(-18f, 12f, 12f);
        canvas.drawArc(arcBounds, 0f, 180f, false, strokePaint);
        canvas.restore();

        if (behindBody) {
            // A white disk 0.65 larger leaves a gap between the dot and the lines behind it.
            canvas.drawCircle(childAngle, childCenterY, dotRadius + 0.65f, innerPaint);
            canvas.drawCircle(childAngle, childCenterY, dotRadius, fillPaint);
        }

        canvas.restoreToCount(restoreCount);
    }

    private void startAnimator() {
        // Keeps a single running animator, so repeated frameRunnable calls do not stack animators.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(4000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setCurrentFraction(fraction);
        animator.addUpdateListener(animation -> onAnimatorUpdate(animation));
        animator.start();
    }

    private void onAnimatorUpdate(ValueAnimator animation) {
        // Checked on every update, so hiding the view or disabling animations pauses within a
        // frame and hands polling back to frameRunnable.
        if (!canAnimate()) {
            cancelAnimator();
            handler.postDelayed(frameRunnable, 1000);
            return;
        }
        long now = SystemClock.uptimeMillis();
        // redraw at most about every 32 ms
        if (now - lastFrameTime < 32) {
            return;
        }
        lastFrameTime = now;
        fraction = animation.getAnimatedFraction();
        // One lap per cycle; fraction 0.5 gives 0.35 + π ≈ 3.49 rad.
        angle = 0.35f + fraction * (float) (Math.PI * 2f);
        invalidateSelf();
    }

    private void cancelAnimator() {
        // Clears the field first and drops the listener, so a cancelled animator cannot call
        // onAnimatorUpdate again.
        ValueAnimator oldAnimator = animator;
        if (oldAnimator != null) {
            animator = null;
            oldAnimator.removeAllUpdateListeners();
            oldAnimator.cancel();
        }
    }

    private boolean canAnimate() {
        // Visibility can only be checked on a View callback; a null or non-View callback means no
        // animation.
        Callback callback = getCallback();
        if (!(callback instanceof View)) {
            return false;
        }

        View view = (View) callback;
        if (!view.isShown() || view.getWindowVisibility() != View.VISIBLE) {
            return false;
        }

        // From API 26 the animator framework reports the setting. Earlier releases read the global
        // duration scale, where 0 means off and a missing value counts as 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return ValueAnimator.areAnimatorsEnabled();
        }
        return Settings.Global.getFloat(appContext.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f;
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        if (visible) {
            // Restarts when visibility changed or nothing is running; stop() first resets the
            // pose.
            if (changed || !running) {
                stop();
                start();
            }
        } else {
            stop();
        }
        return changed;
    }

    @Override
    public void start() {
        if (running) {
            return;
        }
        running = true;
        // Removes any queued post so only one frameRunnable is pending, then waits 600 ms before
        // the first check.
        handler.removeCallbacks(frameRunnable);
        handler.postDelayed(frameRunnable, 600);
    }

    @Override
    public void stop() {
        running = false;
        handler.removeCallbacks(frameRunnable);
        cancelAnimator();
        // Resets the pose and redraws only if the dot had moved.
        fraction = 0f;
        if (angle != 0.35f) {
            angle = 0.35f;
            invalidateSelf();
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) {
        strokePaint.setAlpha(alpha);
        fillPaint.setAlpha(alpha);
        innerPaint.setAlpha(alpha);
        ringPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        strokePaint.setColorFilter(colorFilter);
        fillPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
