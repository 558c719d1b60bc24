/*
 * Plays emoji animations in LottieAnimationView items that adapters recycle. Each view carries
 * three tags: the wanted URL, the URL whose composition is loaded, and a marker that its attach
 * listener is installed. setAnimUrl records the URL and loads it if the view is attached; the
 * listener reloads on attach and pauses on detach. loadAnim either resumes an already-loaded
 * composition or fetches a new one. A static insertion-ordered set of at most 32 tracked views has
 * no locking, so all calls belong on one thread.
 */
package app.net;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.ngooo.schhfz.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 表情动画加载助手。
 * <p>
 * 封装对 {@link LottieAnimationView} 的管理，供任意 Adapter 复用：
 * <ul>
 *   <li>设置动画 URL：{@link #setAnimUrl(ImageView, String)}</li>
 *   <li>清除动画（释放资源）：{@link #clearAnim(ImageView)}</li>
 *   <li>按根视图重新加载其下所有动画视图：{@link #refreshAnims(Object)}</li>
 * </ul>
 * 正在播放的动画视图会被追踪，View detach 时移除并释放；再次加载时若 URL 未变则直接恢复播放。
 */
public final class EmojiAnimHelper {

    /** 追踪的最大动画视图数量，超过时释放最旧的动画视图资源。 */
    private static final int MAX_CACHE_SIZE = 32;

    /** 追踪的动画视图，按加入顺序排列，头部为最旧，尾部为最新。 */
    private static final LinkedHashSet<LottieAnimationView> animViews = new LinkedHashSet<>();

    /**
     * 设置并加载动画 URL。
     * <p>触发条件：
     * <ul>
     *   <li>URL 为空：只记录，不加载</li>
     *   <li>View detach：记录 URL，不立即加载</li>
     *   <li>View attach：若 URL 与已加载的一致，直接恢复播放；否则重新加载</li>
     * </ul>
     * View 可被 RecyclerView 完全复用，当新的 URL 传入时会重新加载。
     */
    public static void setAnimUrl(ImageView view, String animUrl) {
        if (!(view instanceof LottieAnimationView)) return;
        LottieAnimationView anim = (LottieAnimationView) view;
        // The tag is written before the empty check, so a recycled view drops its old URL even
        // when the new one is empty; the listener and refreshAnims read this tag later.
        anim.setTag(R.id.tag_emoji_anim_url, animUrl);
        if (animUrl == null || animUrl.isEmpty()) return;
        // 注册 attach/detach 回调（只注册一次）
        hookAttachListener(anim);
        // 如果当前已在 window 上，立即加载
        if (anim.isAttachedToWindow()) {
            // When detached, loading waits for onViewAttachedToWindow, which reads the tag set
            // above.
            loadAnim(anim, animUrl);
        }
    }

    /** 清除动画：释放资源。 */
    public static void clearAnim(ImageView view) {
        if (!(view instanceof LottieAnimationView)) return;
        LottieAnimationView anim = (LottieAnimationView) view;
        // Clearing both tags and the drawable means a later setAnimUrl cannot take the resume
        // path, so the animation is fetched again.
        anim.setTag(R.id.tag_emoji_anim_url, null);
        anim.setTag(R.id.tag_emoji_anim_loaded, null);
        animViews.remove(anim);
        try {
            anim.cancelAnimation();
            anim.setImageDrawable(null);
        } catch (Throwable ignored) {
        }
    }

    /**
     * 在根视图下一次 post 时执行：
     * <p>遍历所有动画视图，移除已离开该 View 树的条目并释放其资源，
     * 然后对仍有 URL 的 View 重新加载动画。
     *
     * @param rootView 根视图，非 View 时不处理
     */
    public static void refreshAnims(Object rootView) {
        if (!(rootView instanceof View)) return;
        View root = (View) rootView;
        // The sweep runs later from the root's message queue, not inside this call.
        root.post(new Runnable() {
            @Override
            public void run() {
                // 清理已离开 View 树的条目
                for (Iterator<LottieAnimationView> it = animViews.iterator(); it.hasNext(); ) {
                    LottieAnimationView a = it.next();
                    // isDescendant walks getParent, so a view removed from this root fails the
                    // test and is paused, and so does any tracked view under a different root.
                    if (!isDescendant(root, a)) {
                        it.remove();
                        releaseAnim(a);
                    }
                }
                // 遍历根视图下所有 LottieAnimationView，重新加载
                List<LottieAnimationView> found = new ArrayList<>();
                collectAnimViews(root, found);
                for (LottieAnimationView a : found) {
                    Object u = a.getTag(R.id.tag_emoji_anim_url);
                    if (u instanceof String) {
                        String url = (String) u;
                        // Views whose tag is null, not a String or empty are skipped; loadAnim
                        // skips views that are already animating.
                        if (!url.isEmpty()) loadAnim(a, url);
                    }
                }
            }
        });
    }

    private static void hookAttachListener(LottieAnimationView anim) {
        // The marker tag keeps a recycled view from gaining another listener on every bind.
        if (anim.getTag(R.id.tag_emoji_anim_hooked) != null) return;
        anim.setTag(R.id.tag_emoji_anim_hooked, Boolean.TRUE);
        anim.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                LottieAnimationView a = (LottieAnimationView) v;
                Object u = a.getTag(R.id.tag_emoji_anim_url);
                if (u instanceof String) {
                    // The tag is read at attach time, so the URL from the latest setAnimUrl wins.
                    loadAnim(a, (String) u);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                LottieAnimationView a = (LottieAnimationView) v;
                // detach 时移除追踪并释放资源
                animViews.remove(a);
                releaseAnim(a);
            }
        });
    }

    public static void loadAnim(LottieAnimationView anim, String animUrl) {
        // A view that is already animating is left alone and is not re-tracked.
        if (anim.isAnimating()) return;
        // 尝试加入追踪（已存在或成功加入都返回 true）
        if (!trackView(anim)) return;
        // 视图已有该 URL 的动画，直接恢复播放
        if (anim.getComposition() != null && animUrl.equals(anim.getTag(R.id.tag_emoji_anim_loaded))) {
            try {
                anim.resumeAnimation();
                anim.setBackground(null);
            } catch (Throwable ignored) {
            }
            return;
        }
        long start = System.currentTimeMillis();
        // The fetch is asynchronous. applyComposition rechecks state on success because the view
        // may have been rebound or evicted in the meantime.
        com.airbnb.lottie.LottieCompositionFactory.fromUrl(anim.getContext(), animUrl)
                .addListener(composition -> applyComposition(animUrl, anim, composition))
                .addFailureListener(throwable -> {
                    // 加载失败时从追踪中移除，下次复用时重新加载
                    untrackView(anim);
                    // The report includes the milliseconds elapsed between the request and the
                    // failure.
                    long cost = System.currentTimeMillis() - start;
                    MediaLoadReporter.reportFailure("emoji-anim", animUrl, throwable, cost, null);
                });
    }

    private static void applyComposition(String animUrl, LottieAnimationView anim, com.airbnb.lottie.LottieComposition composition) {
        if (composition == null) return;
        // If the view was rebound to another URL while loading, this result is dropped.
        if (!animUrl.equals(anim.getTag(R.id.tag_emoji_anim_url))) return;
        // 异步加载期间视图可能已被淘汰并释放，此时不再启动动画
        if (!animViews.contains(anim)) return;
        try {
            anim.setComposition(composition);
            anim.setTag(R.id.tag_emoji_anim_loaded, animUrl);
            // A repeat count of -1 makes Lottie loop without end, so playback stops only through
            // pause or cancel.
            anim.setRepeatCount(-1);
            anim.playAnimation();
            // 加载成功后移除静图背景
            anim.setBackground(null);
        } catch (Throwable ignored) {
            untrackView(anim); // 可能已被释放，从追踪中清除
        }
    }

    /**
     * 将视图加入追踪。如果已满，先移除并释放最旧的条目。
     *
     * @return 总是 true
     */
    private static boolean trackView(LottieAnimationView anim) {
        // contains does not reorder the set, so eviction goes by first-tracked order rather than
        // most-recently-used.
        if (animViews.contains(anim)) return true;
        // 清理已 detach 的 stale 条目，为新视图腾出空间
        for (Iterator<LottieAnimationView> it = animViews.iterator(); it.hasNext(); ) {
            LottieAnimationView a = it.next();
            if (!a.isAttachedToWindow()) {
                it.remove();
                releaseAnim(a);
            }
        }
        // 已满：逐个释放最旧的条目直到有空位
        while (animViews.size() >= MAX_CACHE_SIZE) {
            // This runs only after detached entries are purged. Example: with 32 attached views
            // tracked, a new one pauses and drops the earliest added.
            Iterator<LottieAnimationView> it = animViews.iterator();
            LottieAnimationView oldest = it.next();
            it.remove();
            releaseAnim(oldest);
        }
        animViews.add(anim);
        return true;
    }

    /** 从追踪中移除指定动画视图。 */
    private static void untrackView(LottieAnimationView anim) {
        animViews.remove(anim);
    }

    public static void releaseAnim(LottieAnimationView anim) {
        try {
            // Only pauses; the composition and tags are kept so loadAnim can resume the view.
            anim.pauseAnimation();
        } catch (Throwable ignored) {
        }
    }

    private static boolean isDescendant(View ancestor, View descendant) {
        Object parent = descendant;
        // The walk stops once a parent is not a View, such as the window root or the null parent
        // of a detached view.
        while (parent instanceof View) {
            if (parent == ancestor) return true;
            parent = ((View) parent).getParent();
        }
        return false;
    }

    private static void collectAnimViews(View view, List<LottieAnimationView> out) {
        if (view instanceof LottieAnimationView) {
            out.add((LottieAnimationView) view);
            // The search does not descend into a LottieAnimationView's own children.
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                collectAnimViews(vg.getChildAt(i), out);
            }
        }
    }
}
