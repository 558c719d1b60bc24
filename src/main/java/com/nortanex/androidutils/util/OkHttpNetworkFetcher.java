/*
 * Fresco network fetcher that downloads images with its own OkHttpClient. It hands the response
 * stream to the pipeline callback and reports a cancelled call as cancellation rather than
 * failure. An event listener writes the remote IP of each connection into a static, size-bounded
 * map keyed by request URL, which getCachedHostAddress exposes to other classes such as the
 * failure listener. Fresco calls createFetchState, then fetch; fetch registers a cancellation hook
 * on the producer context before enqueueing the call, so a cancel request can reach the call.
 */
package com.nortanex.androidutils.util;

import android.os.Looper;

import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.BaseNetworkFetcher;
import com.facebook.imagepipeline.producers.BaseProducerContextCallbacks;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.NetworkFetcher;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Connection;
import okhttp3.Dispatcher;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.net.MediaLoadReporter;

/**
 * 基于 OkHttp 的 Fresco ImagePipeline 网络抓取器
 * <p>
 * 使用单独的 Dispatcher 限制同一主机的并发请求数，并记录下载连接的目标地址。
 */
public class OkHttpNetworkFetcher extends BaseNetworkFetcher<FetchState> {

    /**
     * 图片 URL 和主机地址的映射缓存
     * <p>
     * 使用 synchronized LinkedHashMap 实现简单的 LRU 策略
     * 存储最近 64 个图片请求对应的服务器 IP 地址
     */
    private static final Map<String, String> hostAddressCache =
            new LinkedHashMap<String, String>(64, 0.75f, true) {
                // With access order enabled in the constructor, each get moves an entry to the
                // newest end, so the entry dropped when a 65th arrives is the least recently used
                // one.
                @Override
                protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
                    return size() > 64; // 超过 64 条时移除最老的条目
                }
            };

    /**
     * 获取图片 URL 建立连接时的目标 IP
     */
    public static String getCachedHostAddress(String url) {
        // LinkedHashMap is not thread-safe, so every read and write locks on the map itself; in
        // access-order mode even get reorders entries, so reads must lock too.
        synchronized (hostAddressCache) {
            return hostAddressCache.get(url);
        }
    }

    /**
     * 在 OkHttp 连接时缓存目标 IP 地址
     */
    private static void cacheHostAddress(Call call, InetSocketAddress socketAddress) {
        // Nothing is stored when the socket address or its resolved IP is missing.
        if (socketAddress == null || socketAddress.getAddress() == null) {
            return;
        }
        synchronized (hostAddressCache) {
            // The key is the full URL string including any query, so a lookup finds it only when
            // the caller passes the same string form.
            hostAddressCache.put(call.request().url().toString(), socketAddress.getAddress().getHostAddress());
        }
    }

    private final OkHttpClient client;
    private final Executor executor;

    public OkHttpNetworkFetcher() {
        Dispatcher dispatcher = new Dispatcher();
        // 限制同一主机的并发请求数
        dispatcher.setMaxRequestsPerHost(8);
        // Requests beyond eight to one host wait in this dispatcher's queue, and the timeouts cap
        // how long a stalled download holds one of those slots.
        this.client = new OkHttpClient.Builder()
                .dispatcher(dispatcher)
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .writeTimeout(20L, TimeUnit.SECONDS)
                // 监听连接事件，记录真实目标 IP
                .eventListener(new EventListener() {
                    // connectStart fires only when a new connection is opened, so a call served
                    // from the connection pool is recorded through connectionAcquired instead;
                    // both write the same key and the later value wins.
                    @Override
                    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
                        OkHttpNetworkFetcher.cacheHostAddress(call, inetSocketAddress);
                    }

                    @Override
                    public void connectionAcquired(Call call, Connection connection) {
                        OkHttpNetworkFetcher.cacheHostAddress(call, connection.route().socketAddress());
                    }
                })
                .build();
        // A single background thread whose only job is to run call.cancel when cancellation is
        // requested on the main thread.
        this.executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public FetchState createFetchState(Consumer<EncodedImage> consumer, ProducerContext context) {
        return new FetchState(consumer, context);
    }

    /**
     * 获取图片数据
     */
    @Override
    public void fetch(FetchState fetchState, NetworkFetcher.Callback callback) {
        // Build request
        Request request;
        // Building the request throws for a URL OkHttp cannot parse, such as a non-HTTP scheme,
        // and that is reported as a failure before any call exists.
        try {
            request = new Request.Builder()
                    .cacheControl(new CacheControl.Builder().noStore().build())
                    .url(fetchState.getUri().toString())
                    .get()
                    .build();
        } catch (Exception e) {
            callback.onFailure(e);
            return;
        }
        Call call = client.newCall(request);
        // Set cancellation callback on fetch state
        fetchState.getContext().addCallbacks(new BaseProducerContextCallbacks() {
            @Override
            public void onCancellationRequested() {
                // Cancel call, off the main thread
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    call.cancel();
                } else {
                    executor.execute(call::cancel);
                }
            }
        });
        // Execute call
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                try {
                    // Execute failure callback if not successful response
                    if (!response.isSuccessful() || body == null) {
                        // A non-2xx status or a missing body is reported as a failure carrying the
                        // status code; if the call was cancelled meanwhile, notifyFailure reports
                        // cancellation instead.
                        notifyFailure(call, new IOException("Unexpected HTTP code " + response.code()), callback);
                        return;
                    }
                    // Gather information about response and return it to Fresco.
                    MediaLoadReporter.markSuccess();
                    long contentLength = body.contentLength();
                    // contentLength returns -1 when the length is unknown, and that is passed on
                    // as 0.
                    long responseLength = contentLength < 0 ? 0 : contentLength;
                    // The stream can be read only until callback.onResponse returns, because the
                    // finally block then closes the body; an exception thrown while reading lands
                    // in the catch below.
                    callback.onResponse(body.byteStream(), (int) responseLength);
                } catch (Exception e) {
                    notifyFailure(call, e, callback);
                } finally {
                    // The body is closed on every path, including the early return for a bad
                    // status.
                    if (body != null) {
                        body.close();
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailure(call, e, callback);
            }
        });
    }

    private static void notifyFailure(final Call call, final Exception e, NetworkFetcher.Callback callback) {
        // isCanceled is true after the cancellation hook ran call.cancel, so a cancelled request
        // yields onCancellation even though OkHttp delivered it through onFailure.
        if (call.isCanceled()) {
            callback.onCancellation();
        } else {
            callback.onFailure(e);
        }
    }
}
