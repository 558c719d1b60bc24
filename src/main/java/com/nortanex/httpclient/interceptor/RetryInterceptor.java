/*
 * Resends a failed request once when its path ends with one of six listed suffixes, the
 * IOException looks like a dropped connection, and the call is not canceled. The first failure is
 * logged. The second proceed's result or exception goes straight to the caller, so this
 * interceptor never makes a third attempt. isRetryableException is public and checks exception
 * types first, then two class names by simple name, then the message text.
 */
package com.nortanex.httpclient.interceptor;

import android.util.Log;

import java.io.EOFException;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <p>
 * description：连接被断时"重发一次"的拦截器。
 * </p>
 * <p>
 * 重发判定：请求 path 以 {@link #RETRY_PATHS} 中某项结尾、异常属连接被断类
 * （见 {@link #isRetryableException}），且 Call 未被取消。
 * </p>
 */
public class RetryInterceptor implements Interceptor {

    /**
     * 允许重发的接口 path 后缀（登录/注册类接口）。
     */
    private static final List<String> RETRY_PATHS = Arrays.asList(
            "/mytio/login.tio_x",
            "/mytio/oauth/login.tio_x",

            "/mytio/register/1.tio_x",
            "/mytio/register/2.tio_x",
            "/mytio/oauth/register.tio_x",
            "/mytio/oauth/codeRegister.tio_x"
    );

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        try {
            return chain.proceed(request);
        } catch (IOException err) {
            // All three conditions must hold; otherwise the original exception is rethrown
            // unchanged.
            if (!isRetryablePath(request.url().encodedPath())
                    || !isRetryableException(err)
                    || chain.call().isCanceled()) {
                throw err;
            }
            Log.w("ConnDropRetry", "连接被断，重发一次：" + request.url().encodedPath() + "（" + err + "）");
            // This second attempt is not guarded, so its failure propagates.
            return chain.proceed(request);
        }
    }

    private static boolean isRetryablePath(String encodedPath) {
        if (encodedPath == null) return false;
        for (String retryPath : RETRY_PATHS) {
            // Uses endsWith, so any prefix before "/mytio" still matches, and the query string is
            // not part of the encoded path.
            if (encodedPath.endsWith(retryPath)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 该 Throwable 是否属"连接被断/网络抖"类，可重发。
     *
     * <p>放行：{@link SocketException}、{@link EOFException} 或消息含 "unexpected end of stream"、
     * HTTP/2 StreamResetException / ConnectionShutdownException、其余 {@link SSLException}。
     *
     * <p>排除：
     * <ul>
     *   <li>{@link SSLHandshakeException} / {@link SSLPeerUnverifiedException}——握手失败或证书校验失败，
     *       重发仍会失败。</li>
     *   <li>{@link java.net.SocketTimeoutException}——超时，交由上层处理。</li>
     * </ul>
     */
    public static boolean isRetryableException(Throwable t) {
        if (t == null) return false;
        // Timeouts are rejected before any other check.
        if (t instanceof SocketTimeoutException) return false;
        if (t instanceof SocketException) return true;
        // Must come before the broader SSLException check, since both are SSLException subclasses.
        if (t instanceof SSLHandshakeException || t instanceof SSLPeerUnverifiedException) return false;
        if (t instanceof SSLException) return true;

        // Matching by simple name avoids importing OkHttp's internal classes, and any class with
        // these names qualifies.
        String cn = t.getClass().getSimpleName();
        if ("StreamResetException".equals(cn) || "ConnectionShutdownException".equals(cn)) {
            return true;
        }

        String msg = t.getMessage();
        // For example, an IOException whose message contains "unexpected end of stream" is
        // retryable even when it is not an EOFException.
        return t instanceof EOFException
                || (msg != null && msg.contains("unexpected end of stream"));
    }
}
