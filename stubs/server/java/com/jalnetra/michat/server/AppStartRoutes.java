package com.jalnetra.michat.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the server's WebView tunnel lines: the one live line is this stub's own
 * {@link TunnelWsServer}, started with the module and named by the token kept in
 * {@code config["tunnel.token"]}. Install with {@code StubServer.addModule(AppStartRoutes::install)}.
 */
public class AppStartRoutes {

    public static void install(StubServer s) {
        StubData d = s.data();
        TunnelWsServer tunnel;
        try {
            String token = d.config.computeIfAbsent("tunnel.token", k -> "stub-tunnel-token-" + System.nanoTime());
            tunnel = new TunnelWsServer(token);
            d.config.put("tunnel.url", tunnel.start());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.route("/mytio/config/tunnelLines.tio_x", ex -> {
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("id", 1);
            line.put("name", "stub");
            line.put("tunnelUrl", tunnel.getUrl());
            line.put("token", tunnel.getToken());
            line.put("weight", 10);
            List<Object> lines = new ArrayList<>();
            lines.add(line);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("select", "1");
            m.put("lines", lines);
            return m;
        });
    }
}
