/*
 * Loads static emoji images by URL through three tiers: an 8 MB in-memory LruCache, a file cache
 * under the app cache directory once init has a context, then an HTTP download. load answers
 * memory hits at once. On a miss it registers the callback in pendingCallbacks, and only the first
 * caller for a URL queues downloadAsync on a three-thread pool. The worker runs loadBitmap, caches
 * a success in memory, removes the URL's waiters and posts them to the main thread. Failures go to
 * MediaLoadReporter, and no callback runs for them.
 */
package app.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.LruCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 静图表情加载器。
 *
 * <p>直接 {@link HttpURLConnection} + {@link BitmapFactory}，
 * 解码于后台 executor 线程，回调回主线程。本地 {@link LruCache} 存 Bitmap，命中即出图。</p>
 *
 * <p>单例，按 URL 聚合等待队列：同一 URL 并发请求只下载一次。</p>
 */
public final class EmojiImageLoader {

    private static final EmojiImageLoader instance = new EmojiImageLoader();
    public static EmojiImageLoader getInstance() {
        return instance;
    }

    /** 异步回调接口，收到图后回主线程。 */
    public interface ImageCallback {
        void onBitmap(String url, Bitmap bitmap);
    }

    /** 主线程 Handler，用于后台下载完成后切回主线程回调。 */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** 8MB LRU 内存缓存，按实际内存大小计量（{@code Bitmap.getByteCount()}）而非 entry 数量。 */
    private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        // Example: a 128 by 128 ARGB_8888 bitmap counts 65536 bytes, so about 128 of them fit
        // before the least recently used one is evicted.
        @Override
        protected int sizeOf(String key, Bitmap value) {
            // 返回此 entry 占用的内存大小（字节），取代默认的 entry 计数
            return value.getByteCount();
        }
    };

    /** 3 线程下载池，线程优先级为 MIN_PRIORITY。 */
    private final ExecutorService executor = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "emojipack-img");
        // Low priority keeps download and decode work from competing with the UI thread.
        t.setPriority(Thread.MIN_PRIORITY);
        return t;
    });

    /** 进行中的异步任务（按 URL 分组），同一 URL 的多次请求复用同一个下载任务。 */
    private final Map<String, Set<ImageCallback>> pendingCallbacks = new HashMap<>();

    /** 用于磁盘缓存目录 {@code cacheDir/emojipack/}。为 null 时跳过磁盘缓存直接 HTTP。 */
    private Context context;

    private EmojiImageLoader() {
    }

    /**
     * 初始化。保存 applicationContext 用于磁盘缓存目录；
     * 未初始化也可工作（跳过磁盘缓存）。
     */
    public void init(Context context) {
        if (context != null) {
            // Only the application context is kept, so a passed Activity is not retained by the
            // singleton; a null argument leaves any earlier context in place.
            this.context = context.getApplicationContext();
        }
    }

    /**
     * 同步查内存缓存，命中直接返回，否则 null。
     */
    public Bitmap getCachedBitmap(String url) {
        if (TextUtils.isEmpty(url)) return null;
        return memoryCache.get(url);
    }

    /**
     * 异步加载静图表情。命中内存缓存时同步回调，否则后台下载后在主线程回调。
     * 同一 URL 的并发请求聚合到 {@code pendingCallbacks}，只下载一次。
     *
     * @param url      表情图片地址
     * @param callback 加载结果回调，为 null 时不处理
     */
    public void load(String url, ImageCallback callback) {
        if (TextUtils.isEmpty(url) || callback == null) return;
        Bitmap hit = memoryCache.get(url);
        if (hit != null) {
            // A hit calls back synchronously on the caller's thread, which need not be the main
            // thread.
            callback.onBitmap(url, hit);
            return;
        }
        // 同一 URL 的多个回调聚合，只下载一次
        synchronized (pendingCallbacks) {
            Set<ImageCallback> set = pendingCallbacks.get(url);
            if (set != null) {
                // Later callers only join the set. Because it is a HashSet, the same callback
                // instance registered twice is called once.
                set.add(callback);
                return;
            }
            set = new HashSet<>();
            set.add(callback);
            pendingCallbacks.put(url, set);
        }
        // Submitted outside the lock. Only the caller that created the set reaches this line, so
        // each URL has at most one download in flight.
        executor.execute(() -> downloadAsync(url));
    }

    /**
     * 后台下载并解码图片，成功时回写 LruCache，在主线程批量回调所有等待者。
     * 失败时直接移除 pending（不存缓存），下次调用会重新尝试下载。
     */
    private void downloadAsync(String url) {
        Bitmap bmp = loadBitmap(url);
        if (bmp != null) {
            // The cache put comes before the pending entry is removed, so a load starting in
            // between hits memory instead of queueing a second download.
            memoryCache.put(url, bmp);
        }
        Set<ImageCallback> callbacks;
        synchronized (pendingCallbacks) {
            callbacks = pendingCallbacks.remove(url);
        }
        // On failure the waiters are removed without being called, and a later load for the same
        // URL starts a fresh attempt.
        if (callbacks != null && bmp != null) {
            mainHandler.post(() -> {
                for (ImageCallback cb : callbacks) {
                    try {
                        // An exception from one callback is swallowed so that the remaining
                        // callbacks still receive the bitmap.
                        cb.onBitmap(url, bmp);
                    } catch (Throwable ignored) {
                    }
                }
            });
        }
    }

    /**
     * 下载并解码图片，优先走磁盘缓存：
     * <ol>
     *   <li>{@link #getCacheFile(String)} 返回对应的缓存文件（url 哈希 + 文件名），或 null</li>
     *   <li>若缓存文件存在且非空，直接 {@link BitmapFactory#decodeFile} 返回</li>
     *   <li>否则 HTTP 下载 → {@code decodeByteArray} → 写入 {@code .tmp} → rename 为正式缓存文件</li>
     *   <li>下载失败 / 解码失败返回 null</li>
     * </ol>
     *
     * @param url 图片地址
     * @return 解码后的 Bitmap，失败返回 null
     */
    private Bitmap loadBitmap(String url) {
        File cacheFile = getCacheFile(url);
        // 磁盘缓存命中
        if (cacheFile != null && cacheFile.exists() && cacheFile.length() > 0L) {
            Bitmap cached = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
            if (cached != null) return cached;
            // 文件损坏则删除重新下载
            cacheFile.delete();
        }
        long requestStartTime = System.currentTimeMillis();
        HttpURLConnection conn = null;
        try {
            URL u = new URL(url);
            conn = (HttpURLConnection) u.openConnection();
            conn.setConnectTimeout(10_000);
            conn.setReadTimeout(15_000);
            // Any status other than 200 is reported with its code and returns null without
            // touching the disk cache.
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                MediaLoadReporter.reportFailure("emojipack", url, null, code, System.currentTimeMillis() - requestStartTime, null);
                return null;
            }
            byte[] bytes;
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] tmp = new byte[8192];
                int read;
                // The whole body is buffered in memory so the same bytes can be both decoded and
                // written to disk.
                while ((read = in.read(tmp)) > 0) {
                    buf.write(tmp, 0, read);
                }
                bytes = buf.toByteArray();
            }
            // decodeByteArray returns null for data it cannot decode; the failure is reported, the
            // disk write is skipped, and null is returned.
            Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bmp == null) {
                MediaLoadReporter.reportFailure("emojipack", url,
                        new IllegalArgumentException("decode failed, " + bytes.length + " bytes"),
                        System.currentTimeMillis() - requestStartTime, null);
            } else {
                MediaLoadReporter.markSuccess();
            }
            // 先写 .tmp 再 rename，避免读到写了一半的文件
            if (bmp != null && cacheFile != null) {
                File tmpFile = new File(cacheFile.getAbsolutePath() + ".tmp");
                try (FileOutputStream os = new FileOutputStream(tmpFile)) {
                    os.write(bytes);
                } catch (Exception e) {
                    // 写磁盘缓存失败不影响已解码的图片，直接返回（不缓存）
                    tmpFile.delete();
                    return bmp;
                }
                // If the rename fails, the temp file is removed and the bitmap is still returned,
                // just without a disk copy.
                if (!tmpFile.renameTo(cacheFile)) {
                    tmpFile.delete();
                }
            }
            return bmp;
        } catch (Throwable t) {
            // Catching Throwable also covers OutOfMemoryError while reading or decoding; every
            // failure path returns null.
            Log.w("EmojiPackLoader", "下表情图失败 " + url + " : " + t);
            MediaLoadReporter.reportFailure("emojipack", url, t, System.currentTimeMillis() - requestStartTime, null);
            return null;
        } finally {
            // The connection is released on every exit, including the early returns inside the
            // try.
            if (conn != null) conn.disconnect();
        }
    }

    /**
     * 根据 URL 生成本地缓存文件。目录为 {@code {cacheDir}/emojipack/}，
     * 自动创建。文件名为 {@code URL 哈希 + "_" + 原始文件名}。
     *
     * @param url 图片地址
     * @return 缓存文件，未初始化或目录创建失败返回 null（此时跳过磁盘缓存直接走 HTTP）
     */
    private File getCacheFile(String url) {
        if (context == null) return null;
        File dir = new File(context.getCacheDir(), "emojipack");
        if (!dir.exists() && !dir.mkdirs()) return null;
        int slash = url.lastIndexOf('/');
        // Everything after the last slash is kept, query string included, and a URL ending in "/"
        // gives an empty name part. Example: ".../pack/smile.png" becomes the hex hash of the
        // whole URL, then "_", then "smile.png".
        String fileName = slash >= 0 ? url.substring(slash + 1) : url;
        return new File(dir, Integer.toHexString(url.hashCode()) + "_" + fileName);
    }
}
