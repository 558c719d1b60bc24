/*
 * Checks each text-like HTTP response for a JSON `code` of 1001 or 1003 and reports it to a
 * KickOutListener, then returns a response the caller can still read. Reading the body consumes
 * its stream, so the bytes are read once, decoded for the check, and wrapped in a new ResponseBody
 * on a rebuilt response. Responses without a body, non-text responses and failures pass through as
 * the original object. With no listener set, the check still runs but reports nothing.
 */
package com.nortanex.httpclient.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.FileUtils;
import app.net.KickOutListener;

/**
 * 被踢下线拦截器。
 * <p>
 *     1. 流传输问题：Response 的 body 流只能读取一次，读取第二次的时候就为空了。
 *              {@link ResponseBody#byteStream}
 *     2. 此问题解决方法：先读取，再保存，再重新设置 body。
 */
public class KickOutInterceptor implements Interceptor {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private KickOutListener kickOutListener;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Errors from the chain propagate; only the body handling below is guarded.
        Response originalResponse = chain.proceed(request);
        return handleResponse(originalResponse);
    }

    /**
     * 检查 "code":"1003/1001" 被踢下线
     */
    private Response handleResponse(Response originalResponse) {
        // The rebuilt copy shares the original body object, so `body` is the original stream.
        Response aftResponse = originalResponse.newBuilder().build();
        ResponseBody body = aftResponse.body();
        try {
            // Responses OkHttp judges to have no body, such as replies to HEAD requests or 204,
            // are returned untouched.
            if (!HttpHeaders.hasBody(aftResponse)) {
                return originalResponse;
            }
            if (body == null) {
                return originalResponse;
            }
            if (isTextBody(body.contentType())) {
                // Buffers the whole body in memory, which consumes the original stream; this is
                // why the body must be replaced below.
                byte[] bodyBytes = FileUtils.readBytes(body.byteStream());
                MediaType mediaType = body.contentType();
                String rspStr = new String(bodyBytes, charsetOf(mediaType));
                handleKickOut(rspStr);
                // Same bytes and content type, so downstream readers see identical content.
                ResponseBody newResponseBody = ResponseBody.create(body.contentType(), bodyBytes);
                aftResponse = originalResponse.newBuilder().body(newResponseBody).build();
                return aftResponse;
            }
            return originalResponse;
        } catch (Exception ignored) {
            return originalResponse;
        }
    }

    private void handleKickOut(String rspStr) {
        try {
            JSONObject json = new JSONObject(rspStr);
            // optInt gives 0 for a missing or non-numeric code, so such bodies never match, and a
            // numeric string like "1003" is converted.
            int code = json.optInt("code");
            String msg = json.optString("msg");
            if (code == 1001 || code == 1003) {
                if (kickOutListener != null) {
                    // msg is an empty string when absent.
                    kickOutListener.onKickOut(msg, false);
                }
            }
        } catch (JSONException ignored) {
        }
    }

    private static Charset charsetOf(MediaType mediaType) {
        // charset(UTF_8) already falls back when the Content-Type has no charset parameter; the
        // null check covers a null result.
        Charset charset = mediaType != null ? mediaType.charset(UTF_8) : UTF_8;
        return charset == null ? UTF_8 : charset;
    }

    private static boolean isTextBody(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        if (mediaType.type() != null && mediaType.type().equals("text")) {
            return true;
        }

        String subtype = mediaType.subtype();
        if (subtype != null) {
            subtype = subtype.toLowerCase();
            return subtype.contains("x-www-form-urlencoded")
                    || subtype.contains("json")
                    || subtype.contains("xml")
                    || subtype.contains("html");
        }

        return false;
    }

    /**
     * 被踢下线监听器
     */
    public void setKickOutListener(KickOutListener kickOutListener) {
        this.kickOutListener = kickOutListener;
    }
}
