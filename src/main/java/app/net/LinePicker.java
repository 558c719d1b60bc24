/*
 * Probes two groups of download URLs in parallel, one new thread and one HEAD request per URL, and
 * keeps the first reachable URL of each group in its own atomic slot. pickLine never waits on the
 * probes: it returns a reachable direct link if there is one, a reachable guide page only once
 * every direct probe has finished, and otherwise the caller's fallback. pendingProbes links the
 * two paths: probeLines sets it to the number of direct URLs, and each direct probe decrements it
 * when it ends.
 */
package app.net;

import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * APK 下载专用线路选择。
 *
 * 各线路的 HTTP 探测分别独立线程并行、异步执行——
 *     ★ 绝不阻塞调用线程去等结果；
 *     ★ 探测结果用原子引用记录，无需汇总。
 *
 * 优先级：第一组直链线路中最先探测成功者，其次才是网页引导地址。
 */
public final class LinePicker {

    /** 第一组直链线路中最先探通的线路（null = 尚无可用探测结果） */
    private final AtomicReference<String> fastestDirectLink = new AtomicReference<>(null);

    /** 第二组网页引导地址中最先探通的线路（null = 尚无可用探测结果） */
    private final AtomicReference<String> fastestGuidePage = new AtomicReference<>(null);

    /** 第一组探测尚未完成的线程数 */
    private final AtomicInteger pendingProbes = new AtomicInteger(0);

    public LinePicker() {
    }

    /**
     * 启动全部线路探测（各线路独立线程、异步执行）。
     */
    public void probeLines(List<String> inner, List<String> outer) {
        // Null lists and entries that do not start with "http" are dropped, so a null input gives
        // no probes.
        List<String> innerLines = filterHttpUrls(inner);
        List<String> outerLines = filterHttpUrls(outer);
        // Set before any thread starts, so pickLine cannot see zero while direct probes are still
        // running.
        this.pendingProbes.set(innerLines.size());
        for (final String url : innerLines) {
            probeAsync(url, this.fastestDirectLink, true);
        }
        for (final String url : outerLines) {
            probeAsync(url, this.fastestGuidePage, false);
        }
    }

    private static List<String> filterHttpUrls(List<String> urls) {
        List<String> result = new ArrayList<>();
        if (urls != null) {
            for (String u : urls) {
                if (u != null && u.startsWith("http")) {
                    result.add(u);
                }
            }
        }
        return result;
    }

    private void probeAsync(final String url, final AtomicReference<String> slot, final boolean isDirect) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isReachable(url)) {
                        // compareAndSet from null keeps only the first reachable URL; later
                        // successes are ignored.
                        if (slot.compareAndSet(null, url)) {
                            Log.d("DownloadLinePicker", (isDirect ? "最快直链: " : "最快引导页: ") + url);
                        }
                    }
                } finally {
                    // Decremented in finally so a probe counts as finished whether it succeeds,
                    // fails or throws.
                    if (isDirect) {
                        LinePicker.this.pendingProbes.decrementAndGet();
                    }
                }
            }
        }, "apk-line-probe").start();
    }

    /**
     * 探测指定链接是否能连通（HEAD 请求，连接超时3秒 + 读取超时3秒）。
     * ★ 阻塞调用——仅供探测线程使用。
     *
     * @return true = 可连通；false = 不通
     */
    private static boolean isReachable(String urlStr) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("HEAD");
            // Redirects are not followed, so a 3xx answer counts as reachable on its own.
            conn.setInstanceFollowRedirects(false);
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(3000);
            conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36");
            int code = conn.getResponseCode();
            // 仅 2xx/3xx 视为可连通
            return code >= 200 && code < 400;
        } catch (Exception e) {
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 选定最终下载链接（不等待探测结果，立即返回）。
     *
     * @param finalFallback 兜底地址；尚无直链探通、且不能退到引导页时返回它
     */
    public LineChoice pickLine(String finalFallback) {
        String direct = this.fastestDirectLink.get();
        if (direct != null) {
            return new LineChoice(direct, false);
        }
        String guide = this.fastestGuidePage.get();
        // With an empty direct list the count is already zero, so a guide page can be chosen as
        // soon as one answers.
        if (guide != null && this.pendingProbes.get() == 0) {
            Log.d("DownloadLinePicker", "直链全不通，退到引导页: " + guide);
            return new LineChoice(guide, true);
        }
        // Also the result when pickLine runs before probeLines or before any probe has succeeded.
        return new LineChoice(finalFallback, false);
    }

    /**
     * 最终选定的线路。
     *
     * @field url 选定的地址
     * @field viaGuidePage true = url 是网页引导地址；false = 直链或兜底地址
     */
    public static final class LineChoice {
        public final String url;
        public final boolean viaGuidePage;

        LineChoice(String url, boolean viaGuidePage) {
            this.url = url;
            this.viaGuidePage = viaGuidePage;
        }
    }
}
