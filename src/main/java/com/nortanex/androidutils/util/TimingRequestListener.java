/*
 * Fresco request listener that records each request's start time by request id. On failure it
 * reports the elapsed time and the connection IP that OkHttpNetworkFetcher recorded to
 * MediaLoadReporter.reportFailure. Success and cancellation only discard the stored time.
 */
package com.nortanex.androidutils.util;

import android.net.Uri;

import com.facebook.imagepipeline.listener.BaseRequestListener;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.net.MediaLoadReporter;

/**
 * 记录 Fresco 图片请求的开始时间，请求失败时上报耗时与连接地址。
 */
public class TimingRequestListener extends BaseRequestListener {
    private final Map<String, Long> requestStartTimes = new ConcurrentHashMap<>();

    @Override
    public void onRequestStart(ImageRequest request, Object callerContext, String requestId, boolean isPrefetch) {
        // The map is bounded by clearing it entirely once it passes 500 entries; any request in
        // flight at that moment later reports a duration of -1 if it fails.
        if (requestStartTimes.size() > 500) {
            requestStartTimes.clear();
        }
        requestStartTimes.put(requestId, System.currentTimeMillis());
    }

    @Override
    public void onRequestSuccess(ImageRequest request, String requestId, boolean isPrefetch) {
        requestStartTimes.remove(requestId);
    }

    @Override
    public void onRequestCancellation(String requestId) {
        requestStartTimes.remove(requestId);
    }

    @Override
    public void onRequestFailure(ImageRequest request, String requestId, Throwable throwable, boolean isPrefetch) {
        // Any throwable from reporting is swallowed so that it does not propagate into the
        // pipeline's listener calls.
        try {
            // remove both reads and discards the start time, so a second failure callback for the
            // same id reports -1.
            Long startTime = requestStartTimes.remove(requestId);
            Uri uri = request == null ? null : request.getSourceUri();
            if (uri == null) {
                return;
            }
            String url = uri.toString();
            // Prefetch failures are tagged apart from normal loads; the host address is null when
            // the URL never reached a connection or its entry was evicted from the fetcher's
            // cache.
            MediaLoadReporter.reportFailure(
                    isPrefetch ? "chat-prefetch" : "chat",
                    url,
                    throwable,
                    startTime == null ? -1L : System.currentTimeMillis() - startTime,
                    OkHttpNetworkFetcher.getCachedHostAddress(url)
            );
        } catch (Throwable ignored) {
        }
    }
}
