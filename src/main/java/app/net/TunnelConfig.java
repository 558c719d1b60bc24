/*
 * Holds a tunnel URL and bearer token, trimmed with null read as empty, and is usable only with a
 * ws or wss URL and a token of at least 24 chars.
 */
package app.net;

/**
 * 代理隧道连接配置
 */
public final class TunnelConfig {
    public final String url;
    public final String token;

    public TunnelConfig(String url, String token) {
        this.url = url == null ? "" : url.trim();
        this.token = token == null ? "" : token.trim();
    }

    public boolean isUsable() {
        return (url.startsWith("wss://") || url.startsWith("ws://")) && token.length() >= 24;
    }
}
