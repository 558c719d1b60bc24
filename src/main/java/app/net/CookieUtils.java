/*
 * Reads the tio_session value from the HTTP client's cookie jar; clearCookies empties the whole
 * jar, not only the session cookie.
 */
package app.net;

import com.nortanex.httpclient.HttpClient;

/**
 * 会话 Cookie（tio_session）的读取与清除。
 */
public class CookieUtils {
    public static final String SESSION_COOKIE = "tio_session";

    /**
     * 当前会话 Cookie 的值，未登录时为 null。
     */
    public static String getSessionCookie() {
        return HttpClient.getCookieJar().getValue(SESSION_COOKIE);
    }

    public static void clearCookies() {
        HttpClient.getCookieJar().clear();
    }
}
