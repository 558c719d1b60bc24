/*
 * Draws a Lottie gradient fill. The paths gathered in setContents are merged under the parent
 * matrix and filled with a linear or radial shader built from the animated start point, end point
 * and color stops, at the animated opacity. Each of these four animations is registered with the
 * layer and reports to onValueChanged, which invalidates the drawable so that draw runs again.
 * Shaders are cached by quantized animation progress. addValueCallback can override opacity, add a
 * color filter or replace the gradient colors; replacing the colors clears the caches.
 */
package app.net;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.collection.LongSparseArray;

import com.airbnb.lottie.L;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.LPaint;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.DrawingContent;
import com.airbnb.lottie.animation.content.KeyPathElementContent;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.model.content.GradientFill;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.model.content.GradientType;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a path with a linear or radial gradient.
 */
public class GradientFillContent implements KeyPathElementContent, DrawingContent, BaseKeyframeAnimation.AnimationListener {

    private final RectF bounds = new RectF();
    /**
     * Path contents that come after this fill, gathered by setContents; the fill paints their
     * union.
     */
    private final List<PathContent> paths = new ArrayList<>();
    private final Path path = new Path();
    private final Paint paint = new LPaint(Paint.ANTI_ALIAS_FLAG);
    private final BaseLayer layer;
    /**
     * Shaders built earlier, keyed by getCacheKey(). A frame whose quantized progress repeats
     * reuses its shader instead of allocating a new one.
     */
    private final LongSparseArray<LinearGradient> linearGradientCache = new LongSparseArray<>();
    private final LongSparseArray<RadialGradient> radialGradientCache = new LongSparseArray<>();
    private final String name;
    private final GradientType gradientType;
    private final BaseKeyframeAnimation<GradientColor, GradientColor> colorStops;
    private final BaseKeyframeAnimation<PointF, PointF> endPoint;
    private final BaseKeyframeAnimation<PointF, PointF> startPoint;
    private final BaseKeyframeAnimation<Integer, Integer> opacity;
    private final int cacheSteps;
    private final LottieDrawable drawable;
    private BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;
    private ValueCallbackKeyframeAnimation colorCallback;

    public GradientFillContent(LottieDrawable lottieDrawable, BaseLayer layer, GradientFill fill) {
        this.layer = layer;
        name = fill.getName();
        hidden = fill.isHidden();
        drawable = lottieDrawable;
        gradientType = fill.getGradientType();
        path.setFillType(fill.getFillType());
        // Number of steps used to quantize progress for the cache key: the composition duration
        // divided by 32, truncated. For example, a 3200 ms composition gives 100 steps.
        cacheSteps = (int) (lottieDrawable.getComposition().getDuration() / 32f);

        colorStops = fill.getGradientColor().createAnimation();
        // Each animation is added to the layer so it advances with the layer's progress, and it
        // notifies onValueChanged through this listener.
        colorStops.addUpdateListener(this);
        layer.addAnimation(colorStops);

        opacity = fill.getOpacity().createAnimation();
        opacity.addUpdateListener(this);
        layer.addAnimation(opacity);

        startPoint = fill.getStartPoint().createAnimation();
        startPoint.addUpdateListener(this);
        layer.addAnimation(startPoint);

        endPoint = fill.getEndPoint().createAnimation();
        endPoint.addUpdateListener(this);
        layer.addAnimation(endPoint);
    }

    private final boolean hidden;

    @Override
    public void onValueChanged() {
        // Any change in a gradient animation or value callback invalidates the drawable, so the
        // next frame is drawn with the new values.
        drawable.invalidateSelf();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        for (int i = 0; i < contentsAfter.size(); i++) {
            Content content = contentsAfter.get(i);
            if (content instanceof PathContent) {
                paths.add((PathContent) content);
            }
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }
        L.beginSection("GradientFillContent#draw");
        // The merged path is rebuilt on every draw, with each child path transformed by
        // parentMatrix, because both the child paths and the matrix can change between frames.
        path.reset();
        for (int i = 0; i < paths.size(); i++) {
            path.addPath(paths.get(i).getPath(), parentMatrix);
        }
        path.computeBounds(bounds, false);
        Shader shader;
        if (gradientType == GradientType.LINEAR) {
            shader = buildLinearGradient();
        } else {
            shader = buildRadialGradient();
        }
        // The gradient points are in the same untransformed space as the child paths, so the
        // shader gets parentMatrix as its local matrix to line up with the transformed path.
        shader.setLocalMatrix(parentMatrix);
        paint.setShader(shader);
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }

        // Opacity runs from 0 to 100 and is combined with the parent's alpha of 0 to 255. For
        // example, parentAlpha 255 and opacity 50 give 1.0 × 50 / 100 × 255 = 127.5, stored as
        // 127. The clamp keeps out-of-range callback values within 0 to 255.
        float alpha = (float) parentAlpha / 255f;
        int posAlpha = opacity.getValue();
        int color = (int) (alpha * posAlpha / 100f * 255f);
        paint.setAlpha(MiscUtils.clamp(color, 0, 255));
        canvas.drawPath(path, paint);
        L.endSection("GradientFillContent#draw");
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        // Rebuilds the merged path the same way draw does, so the bounds match what would be
        // painted, and writes them into the caller's rectangle.
        path.reset();
        for (int i = 0; i < paths.size(); i++) {
            path.addPath(paths.get(i).getPath(), parentMatrix);
        }
        path.computeBounds(outBounds, false);
        // Add one pixel of padding on each side.
        outBounds.set(outBounds.left - 1, outBounds.top - 1, outBounds.right + 1, outBounds.bottom + 1);
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Returns a cache key for gradients, built from the progress of the start point,
     * end point and color animations, each sampled in cacheSteps steps.
     */
    private int getCacheKey() {
        // Each progress is quantized to cacheSteps buckets. With 100 steps, start at 0.5, end at 0
        // and colors at 0.25 give 50, 0 and 25. The zero is skipped, and the key is 17 × 31 × 50 ×
        // 31 × 25 = 20421250.
        int startPointProgress = Math.round(startPoint.getProgress() * cacheSteps);
        int endPointProgress = Math.round(endPoint.getProgress() * cacheSteps);
        int colorProgress = Math.round(colorStops.getProgress() * cacheSteps);
        int hash = 17;
        if (startPointProgress != 0) {
            hash = hash * 31 * startPointProgress;
        }
        if (endPointProgress != 0) {
            hash = hash * 31 * endPointProgress;
        }
        if (colorProgress != 0) {
            hash = hash * 31 * colorProgress;
        }
        return hash;
    }

    private LinearGradient buildLinearGradient() {
        int cacheKey = getCacheKey();
        // On a cache hit, the start point, end point and colors are not read again.
        LinearGradient gradient = linearGradientCache.get(cacheKey);
        if (gradient != null) {
            return gradient;
        }

        PointF startValue = startPoint.getValue();
        PointF endValue = endPoint.getValue();
        GradientColor gradientColor = colorStops.getValue();

        // When colorCallback is set, its colors replace the animated ones; the positions still
        // come from the animation.
        int[] colors = applyColorStops(gradientColor.getColors());
        float[] positions = gradientColor.getPositions();

        gradient =
                new LinearGradient(startValue.x, startValue.y, endValue.x, endValue.y, colors, positions, Shader.TileMode.CLAMP);

        linearGradientCache.put(cacheKey, gradient);
        return gradient;
    }

    private RadialGradient buildRadialGradient() {
        int cacheKey = getCacheKey();
        RadialGradient gradient = radialGradientCache.get(cacheKey);
        if (gradient != null) {
            return gradient;
        }

        PointF startValue = startPoint.getValue();
        PointF endValue = endPoint.getValue();
        GradientColor gradientColor = colorStops.getValue();

        int[] colors = applyColorStops(gradientColor.getColors());
        float[] positions = gradientColor.getPositions();

        float x0 = startValue.x;
        float y0 = startValue.y;
        // The radius is the distance from the start point to the end point: start (0,0) and end
        // (3,4) give 5. Coinciding points give 0, which is raised to 0.001 because RadialGradient
        // rejects a radius of zero or below.
        float r0 = (float) Math.hypot(endValue.x - x0, endValue.y - y0);
        float radius = r0 <= 0 ? 0.001f : r0;
        gradient =
                new RadialGradient(x0, y0, radius, colors, positions, Shader.TileMode.CLAMP);


        radialGradientCache.put(cacheKey, gradient);
        return gradient;
    }

    private int[] applyColorStops(int[] colors) {
        // If the lengths match, the callback colors are written into the given array in place.
        // Otherwise a new array sized to the callback's colors is returned.
        if (colorCallback != null) {
            Integer[] callbackColors = (Integer[]) colorCallback.getValue();
            if (colors.length == callbackColors.length) {
                for (int i = 0; i < colors.length; i++) {
                    colors[i] = callbackColors[i];
                }
            } else {
                colors = new int[callbackColors.length];
                for (int i = 0; i < callbackColors.length; i++) {
                    colors[i] = callbackColors[i];
                }
            }
        }
        return colors;
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
        // Opacity callbacks attach to the existing animation, so draw keeps reading
        // opacity.getValue().
        if (property == LottieProperty.OPACITY) {
            opacity.setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            // The previous filter animation is removed from the layer before it is replaced, so
            // the layer stops advancing it. A null callback only removes it.
            if (colorFilterAnimation != null) {
                layer.removeAnimation(colorFilterAnimation);
            }

            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ValueCallbackKeyframeAnimation<>((LottieValueCallback<ColorFilter>) callback);
                colorFilterAnimation.addUpdateListener(this);
                layer.addAnimation(colorFilterAnimation);
            }
        } else if (property == LottieProperty.GRADIENT_COLOR) {
            if (colorCallback != null) {
                layer.removeAnimation(colorCallback);
            }

            if (callback == null) {
                colorCallback = null;
            } else {
                // Cached shaders hold the old colors and the cache key does not include the
                // callback, so both caches are emptied before the new colors take effect.
                linearGradientCache.clear();
                radialGradientCache.clear();
                colorCallback = new ValueCallbackKeyframeAnimation<>(callback);
                colorCallback.addUpdateListener(this);
                layer.addAnimation(colorCallback);
            }
        }
    }
}
