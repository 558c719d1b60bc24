/*
 * Null and empty urls pass through unchanged, as do http, https, file and content urls in any
 * case. Other urls get the base url and exactly one slash, so "a/b" and "/a/b" both give base +
 * "/a/b".
 */
package app.net;

/**
 * 服务端资源地址：相对路径前接 {@link ServerConfig#getBaseUrl()}，完整地址原样返回。
 */
public class ApiConfig {

    public static String resolveUrl(String url) {
        if (url == null || url.isEmpty()) {
            return url;
        }
        String lower = url.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("file:")
                || lower.startsWith("content:")) {
            return url;
        }
        return ServerConfig.getBaseUrl() + (url.startsWith("/") ? url : "/" + url);
    }
}
