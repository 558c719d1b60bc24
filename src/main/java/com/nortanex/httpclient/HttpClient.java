/*
 * Sends every request through one shared OkHttpClient and turns each response into a BaseResp for
 * a BaseCallback. The async path goes get/post → enqueue → buildRequest; then, on OkHttp's worker
 * thread, parse either delivers the body or deliverFailure falls back to the in-memory CACHE.
 * Every callback goes to the main thread through onMain, and deliver drops it once the call is
 * cancelled. execute builds the same POST on the calling thread and parses there. Multipart
 * uploads are wrapped in ProgressBody so written bytes reach onUploadProgress.
 */
package com.nortanex.httpclient;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.nortanex.httpclient.callback.BaseCallback;
import com.nortanex.httpclient.cookie.TioCookieJar;
import com.nortanex.httpclient.interceptor.KickOutInterceptor;
import com.nortanex.httpclient.interceptor.RetryInterceptor;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import app.net.KickOutListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * HTTP 请求入口：一个 OkHttpClient（Cookie 存储、被踢下线拦截、登录注册断线重发），
 * 地址为 {@link app.net.ServerConfig} 的 baseUrl 加请求路径，响应按请求的 bodyType 用 Gson 解析成
 * {@link BaseResp}，回调在主线程。
 */
public class HttpClient {
    /**
     * Content type used for every uploaded file part, whatever the file really contains.
     */
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");
    private static final Gson GSON = new Gson();
    /**
     * Also handed out by getCookieJar, so clearing it there affects every later request.
     */
    private static final TioCookieJar COOKIE_JAR = new TioCookieJar();
    private static final KickOutInterceptor KICK_OUT_INTERCEPTOR = new KickOutInterceptor();
    /**
     * Holds the last successful response JSON per request, used only in REQUEST_FAILED_READ_CACHE
     * mode. A key is the method, the full URL and the params map's toString, e.g. "POST
     * <baseUrl>/mytio/chat/actChat.tio_x {chatlinkid=7}". Entries live only as long as the
     * process.
     */
    private static final Map<String, String> CACHE = new ConcurrentHashMap<>();
    /**
     * Bound to the main looper; onMain posts through it when called from any other thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Application interceptors run in the order added, so RetryInterceptor wraps the kick-out
     * interceptor, and the kick-out interceptor sees the response of each attempt.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .cookieJar(COOKIE_JAR)
            .addInterceptor(new RetryInterceptor())
            .addInterceptor(KICK_OUT_INTERCEPTOR)
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    public static OkHttpClient getOkHttpClient() {
        return CLIENT;
    }

    public static TioCookieJar getCookieJar() {
        return COOKIE_JAR;
    }

    /**
     * 响应 code 为 1001 / 1003（被踢下线、未登录）时回调
     */
    public static void setKickOutListener(KickOutListener listener) {
        KICK_OUT_INTERCEPTOR.setKickOutListener(listener);
    }

    /**
     * The tag is stored on req itself, so it stays set for any later send of the same object.
     */
    public static <T> void get(Object tag, BaseReq<T> req, BaseCallback<BaseResp<T>> callback) {
        req.setCancelTag(tag);
        get(req, callback);
    }

    public static <T> void post(Object tag, BaseReq<T> req, BaseCallback<BaseResp<T>> callback) {
        req.setCancelTag(tag);
        post(req, callback);
    }

    public static <T> void get(BaseReq<T> req, BaseCallback<BaseResp<T>> callback) {
        enqueue(req, "GET", callback);
    }

    public static <T> void post(BaseReq<T> req, BaseCallback<BaseResp<T>> callback) {
        enqueue(req, "POST", callback);
    }

    /**
     * 取消带此 tag 的请求，被取消的请求不再回调。
     */
    public static void cancel(Object tag) {
        // A null tag cancels nothing rather than matching untagged calls.
        if (tag == null) return;
        // Both queued and running calls are scanned, so a request is cancelled whether or not it
        // has started.
        for (Call call : CLIENT.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : CLIENT.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    /**
     * 同步 POST（子线程）。
     */
    public static <T> Response<BaseResp<T>> execute(BaseReq<T> req) {
        // This is always a POST with no callback, so an upload gets no progress wrapper; it
        // blocks, so it must not run on the main thread.
        Call call = CLIENT.newCall(buildRequest(req, "POST", null));
        // try-with-resources closes the raw response after parse has read its body.
        try (okhttp3.Response raw = call.execute()) {
            return Response.success(false, parse(req, raw), call, raw);
        } catch (Exception e) {
            // A network error, a non-2xx status or a Gson error all end here with a null body
            // instead of throwing; an invalid URL still throws from buildRequest above, which is
            // outside the try.
            return Response.error(false, call, null, e);
        }
    }

    private static <T> void enqueue(BaseReq<T> req, String method, BaseCallback<BaseResp<T>> callback) {
        // This okgo Request is only handed to onStart so the callback can see the method, URL,
        // params and tag; the call actually sent is built by buildRequest.
        final Request<BaseResp<T>, ?> request = new Request<>(method, req.getUrl());
        request.params(req.params()).tag(req.getCancelTag()).cacheMode(req.getCacheMode());
        // Computed once, before the call, so the success and failure paths use the same key;
        // params() builds a new map on each call.
        final String cacheKey = method + " " + req.getUrl() + " " + req.params();
        Call call;
        try {
            // buildRequest can throw, e.g. HttpUrl.get rejects a GET URL that is not http or
            // https; the error is then reported through onError and onFinish without onStart.
            call = CLIENT.newCall(buildRequest(req, method, callback));
        } catch (RuntimeException e) {
            onMain(() -> {
                callback.onError(Response.<BaseResp<T>>error(false, null, null, e));
                callback.onFinish();
            });
            return;
        }
        // Posted before enqueue, so onStart reaches the main thread ahead of any result the worker
        // thread posts later.
        onMain(() -> callback.onStart(request));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(call, null, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                BaseResp<T> body;
                try {
                    // parse consumes the body string, so the finally closes raw before anything is
                    // delivered, whatever the outcome.
                    body = parse(req, raw);
                } catch (Exception e) {
                    // A non-2xx status or unreadable JSON is treated like a network failure, so it
                    // can still fall back to the cache.
                    deliverFailure(call, raw, e);
                    return;
                } finally {
                    raw.close();
                }
                // The body is serialized with its declared type, so deliverFailure can parse it
                // back into the same generic type.
                if (req.getCacheMode() == CacheMode.REQUEST_FAILED_READ_CACHE) {
                    CACHE.put(cacheKey, GSON.toJson(body, req.bodyType()));
                }
                deliver(call, () -> {
                    // raw is already closed here, so callbacks may read its status and headers but
                    // not its body.
                    callback.onSuccess(Response.success(false, body, call, raw));
                    callback.onFinish();
                });
            }

            private void deliverFailure(Call call, okhttp3.Response raw, Exception e) {
                // The cache is read on the worker thread; in any other cache mode, or with no
                // entry yet, cached stays null and onError is reported instead.
                String cached = req.getCacheMode() == CacheMode.REQUEST_FAILED_READ_CACHE ? CACHE.get(cacheKey) : null;
                deliver(call, () -> {
                    if (cached != null) {
                        BaseResp<T> body = GSON.fromJson(cached, req.bodyType());
                        callback.onCacheSuccess(Response.success(true, body, call, raw));
                    } else {
                        callback.onError(Response.<BaseResp<T>>error(false, call, raw, e));
                    }
                    callback.onFinish();
                });
            }
        });
    }

    /**
     * Cancellation is checked when the runnable runs on the main thread, not when it is posted, so
     * cancelling after a result was posted still suppresses every callback, onFinish included.
     */
    private static void deliver(Call call, Runnable runnable) {
        onMain(() -> {
            if (!call.isCanceled()) runnable.run();
        });
    }

    private static void onMain(Runnable runnable) {
        // On the main thread the runnable runs at once, so callbacks are synchronous for callers
        // on that thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    private static <T> BaseResp<T> parse(BaseReq<T> req, okhttp3.Response raw) throws IOException {
        // Any status outside 200–299 becomes an IOException, e.g. a 502 gives "HTTP 502" followed
        // by the server's reason text.
        if (!raw.isSuccessful()) {
            throw new IOException("HTTP " + raw.code() + " " + raw.message());
        }
        // A missing body becomes the empty string, which Gson turns into null, so it ends at the
        // "empty response" check below.
        String text = raw.body() == null ? "" : raw.body().string();
        // Malformed JSON makes Gson throw an unchecked exception, which both callers catch as
        // Exception.
        BaseResp<T> body = GSON.fromJson(text, req.bodyType());
        if (body == null) {
            throw new IOException("empty response");
        }
        return body;
    }

    private static okhttp3.Request buildRequest(BaseReq<?> req, String method, BaseCallback<?> callback) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        if (req.getCancelTag() != null) {
            // The tag is stored under Object.class, the key that call.request().tag() reads in
            // cancel.
            builder.tag(Object.class, req.getCancelTag());
        }
        Map<String, String> params = req.params();
        // GET sends params only as query parameters and ignores any files.
        if ("GET".equals(method)) {
            HttpUrl.Builder url = HttpUrl.get(req.getUrl()).newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    url.addQueryParameter(e.getKey(), e.getValue());
                }
            }
            return builder.url(url.build()).get().build();
        }
        Map<String, File> files = req.fileParams();
        Map<String, List<File>> multiFiles = req.multiFileParams();
        RequestBody body;
        // Null and empty file maps both mean no files; the params then go as a URL-encoded form
        // body, even when params is empty.
        if ((files == null || files.isEmpty()) && (multiFiles == null || multiFiles.isEmpty())) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    form.add(e.getKey(), e.getValue());
                }
            }
            body = form.build();
        } else {
            // With any file, the whole request becomes multipart/form-data, with the text params
            // first and then the file parts.
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    multipart.addFormDataPart(e.getKey(), e.getValue());
                }
            }
            if (files != null) {
                for (Map.Entry<String, File> e : files.entrySet()) {
                    addFile(multipart, e.getKey(), e.getValue());
                }
            }
            if (multiFiles != null) {
                // A list gives one field name several parts, e.g. "files" with two files yields
                // two parts both named "files".
                for (Map.Entry<String, List<File>> e : multiFiles.entrySet()) {
                    for (File file : e.getValue()) {
                        addFile(multipart, e.getKey(), file);
                    }
                }
            }
            body = multipart.build();
            // Only enqueue passes a callback, so only async multipart uploads report progress;
            // plain form bodies are never wrapped.
            if (callback != null) {
                body = new ProgressBody(body, req.getUrl(), callback);
            }
        }
        return builder.url(req.getUrl()).post(body).build();
    }

    private static void addFile(MultipartBody.Builder multipart, String name, File file) {
        // Null files are skipped, so such a field sends no part.
        if (file != null) {
            // The part's filename is the file's own name; the file is read only when the body is
            // written.
            multipart.addFormDataPart(name, file.getName(), RequestBody.create(STREAM, file));
        }
    }

    /**
     * 上传进度：写出请求体时按字节数回调 onUploadProgress。
     */
    private static class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final String url;
        private final BaseCallback<?> callback;

        ProgressBody(RequestBody delegate, String url, BaseCallback<?> callback) {
            this.delegate = delegate;
            this.url = url;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // A new Progress is made on each writeTo, so if the body is written again the count
            // starts from zero; the total comes from the delegate's length.
            final Progress progress = new Progress(url, contentLength());
            // ForwardingSink sees each buffered chunk as it passes down, so updates come per chunk
            // rather than per byte.
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    // Counted only after the write returns, so a failed write is never reported as
                    // progress.
                    super.write(source, byteCount);
                    progress.add(byteCount);
                    // The main thread gets a copy because progress keeps changing on the writing
                    // thread while the posted runnable waits.
                    final Progress snapshot = copy(progress);
                    onMain(() -> callback.onUploadProgress(snapshot));
                }
            });
            delegate.writeTo(counting);
            // Without this flush the last bytes would stay in the counting buffer, never reach
            // sink and never be counted.
            counting.flush();
        }

        private static Progress copy(Progress p) {
            // Copies the URL, the total, current size, fraction and speed; any other Progress
            // field keeps its default in the snapshot.
            Progress c = new Progress(p.url, p.totalSize);
            c.currentSize = p.currentSize;
            c.fraction = p.fraction;
            c.speed = p.speed;
            return c;
        }
    }
}
