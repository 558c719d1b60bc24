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

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.GradientType;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a path with a linear or radial gradient.
 */
public class GradientFillContent implements Content, DrawingContent, BaseKeyframeAnimation.AnimationListener {

    private final RectF bounds = new RectF();
    private final List<PathContent> paths = new ArrayList<>();
    private final Path path = new Path();
    private final Paint paint = new LottiePaint(Paint.ANTI_ALIAS_FLAG);
    private final com.airbnb.lottie.model.layer.a layer;
    /**
     * Shaders are cached by getCacheKey() value, with one map per gradient type.
     */
    private final LongSparseArray<LinearGradient> linearGradientCache = new LongSparseArray<>();
    private final LongSparseArray<RadialGradient> radialGradientCache = new LongSparseArray<>();
    private final String name;
    private final GradientType gradientType;
    private final BaseKeyframeAnimation<com.airbnb.lottie.model.content.c, com.airbnb.lottie.model.content.c> colorStops;
    private final BaseKeyframeAnimation<PointF, PointF> endPoint;
    private final BaseKeyframeAnimation<PointF, PointF> startPoint;
    private final BaseKeyframeAnimation<Integer, Integer> opacity;
    private final int cacheSteps;
    private final LottieDrawable drawable;
    private BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;
    private ValueCallbackKeyframeAnimation colorCallback;

    public GradientFillContent(LottieDrawable lottieDrawable, com.airbnb.lottie.model.layer.a layer, com.airbnb.lottie.model.content.d fill) {
        this.layer = layer;
        name = fill.a();
        hidden = fill.h();
        drawable = lottieDrawable;
        gradientType = fill.b();
        path.setFillType(fill.c());
        // Example: 100 / 32f = 3.125, truncated to 3 steps. Values under 32 give 0 steps, so every
        // key is 17 and one shader is reused throughout.
        cacheSteps = (int) (lottieDrawable.s().e() / 32f);

        colorStops = fill.d().a();
        colorStops.addUpdateListener(this);
        layer.a(colorStops);

        opacity = fill.e().a();
        opacity.addUpdateListener(this);
        layer.a(opacity);

        startPoint = fill.f().a();
        startPoint.addUpdateListener(this);
        layer.a(startPoint);

        endPoint = fill.g().a();
        endPoint.addUpdateListener(this);
        layer.a(endPoint);
    }

    /**
     * Final and set once in the constructor. Hidden content draws nothing but still reports
     * bounds.
     */
    private final boolean hidden;

    @Override
    public void onValueChanged() {
        drawable.invalidateSelf();
    }

    @Override
    public void setContents(List<Message2> contentsBefore, List<Message2> contentsAfter) {
        // Only PathContent items from contentsAfter are kept. contentsBefore is ignored, and each
        // call appends to paths.
        for (int i = 0; i < contentsAfter.size(); i++) {
            Message2 content = contentsAfter.get(i);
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
        com.airbnb.lottie.c.a("GradientFillContent#draw");
        // Rebuilt on every draw from all collected paths, each mapped through parentMatrix.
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
        // Gradient points are in untransformed space. Giving the shader the same matrix as the
        // path keeps the two aligned.
        shader.setLocalMatrix(parentMatrix);
        paint.setShader(shader);
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }

        // Opacity is on a 0–100 scale. Example: parentAlpha 255 and opacity 50 give 1 × 50 / 100 ×
        // 255 = 127.5, cast to 127. The clamp keeps results within 0–255.
        float alpha = (float) parentAlpha / 255f;
        int posAlpha = opacity.getValue();
        int color = (int) (alpha * posAlpha / 100f * 255f);
        paint.setAlpha(MiscUtils.clamp(color, 0, 255));
        canvas.drawPath(path, paint);
        com.airbnb.lottie.c.b("GradientFillContent#draw");
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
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
        int startPointProgress = Math.round(startPoint.getProgress() * cacheSteps);
        int endPointProgress = Math.round(endPoint.getProgress() * cacheSteps);
        int colorProgress = Math.round(colorStops.getProgress() * cacheSteps);
        // Example with cacheSteps 10 and progresses 0.5, 0.5, 0: 17 × 31 × 5 = 2635, then 2635 ×
        // 31 × 5 = 408425. The color term is skipped.
        int hash = 17;
        // Zero terms are skipped so a single 0 does not collapse the product to 0.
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
        LinearGradient gradient = linearGradientCache.get(cacheKey);
        if (gradient != null) {
            return gradient;
        }

        PointF startValue = startPoint.getValue();
        PointF endValue = endPoint.getValue();
        com.airbnb.lottie.model.content.c gradientColor = colorStops.getValue();

        int[] colors = applyColorStops(gradientColor.b());
        float[] positions = gradientColor.a();

        gradient =
                new LinearGradient(startValue.x, startValue.y, endValue.x, endValue.y, colors, positions, Shader.TileMode.CLAMP);

        // The key reflects only animation progress, so a cached shader keeps its colors until the
        // caches are cleared.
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
        com.airbnb.lottie.model.content.c gradientColor = colorStops.getValue();

        int[] colors = applyColorStops(gradientColor.b());
        float[] positions = gradientColor.a();

        float x0 = startValue.x;
        float y0 = startValue.y;
        float r0 = (float) Math.hypot(endValue.x - x0, endValue.y - y0);
        // RadialGradient rejects a radius of zero or less. That radius occurs when the start and
        // end points coincide.
        float radius = r0 <= 0 ? 0.001f : r0;
        gradient =
                new RadialGradient(x0, y0, radius, colors, positions, Shader.TileMode.CLAMP);


        radialGradientCache.put(cacheKey, gradient);
        return gradient;
    }

    /**
     * With a color callback set, its colors replace the stops. On equal length they are written
     * into the passed array in place; otherwise a new array is returned.
     */
    private int[] applyColorStops(int[] colors) {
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
    public void resolveKeyPath(com.airbnb.lottie.model.d keyPath, int depth, List<com.airbnb.lottie.model.d> accumulator, com.airbnb.lottie.model.d currentPartialKeyPath) {
        MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
        if (property == com.airbnb.lottie.j.d) {
            opacity.setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == com.airbnb.lottie.j.E) {
            // The previous color filter animation is passed to layer.b before being replaced. A
            // null callback just removes it.
            if (colorFilterAnimation != null) {
                layer.b(colorFilterAnimation);
            }

            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ValueCallbackKeyframeAnimation<>(callback);
                colorFilterAnimation.addUpdateListener(this);
                layer.a(colorFilterAnimation);
            }
        } else if (property == com.airbnb.lottie.j.F) {
            if (colorCallback != null) {
                layer.b(colorCallback);
            }

            if (callback == null) {
                colorCallback = null;
            } else {
                // Cleared because cache keys ignore callback colors. Without this, shaders built
                // with the old colors would be reused.
                linearGradientCache.clear();
                radialGradientCache.clear();
                colorCallback = new ValueCallbackKeyframeAnimation<>(callback);
                colorCallback.addUpdateListener(this);
                layer.a(colorCallback);
            }
        }
    }
}
