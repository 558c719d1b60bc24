/*
 * Holds the server base URL in a static volatile field, so every thread sees the latest value set.
 */
package app.net;

public class ServerConfig {
    private static volatile String baseUrl = "https://chat.example";

    public static void setBaseUrl(String baseUrl) {
        // Null or blank input leaves the current URL unchanged. Otherwise the value is trimmed and
        // all trailing slashes are removed, so " x// " becomes "x".
        if (baseUrl == null || baseUrl.trim().isEmpty()) {
            return;
        }
        String normalized = baseUrl.trim();
        while (normalized.endsWith("/")) {
            normalized = normalized.substring(0, normalized.length() - 1);
        }
        ServerConfig.baseUrl = normalized;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

}
