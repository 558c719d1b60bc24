package com.jalnetra.michat.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * Stand-in for the app's HTTP server (the /mytio/... .tio_x API): listens on 127.0.0.1 on a free
 * port, keeps its data in memory ({@link StubData}) and answers each path with the envelope the
 * client parses: {"ok":..,"code":..,"msg":..,"data":..}. The session is the tio_session cookie that
 * login sets; paths that need a user answer code 1001 without one and 1003 when a newer login of
 * the same user ended the session.
 * <p>
 * Paths come from a route table: {@link #route} adds one; {@link #addModule} adds a set to every
 * server started afterwards (e.g. the IM stand-in's paths). Run {@link #main} to start one and
 * print its base URL.
 */
public class StubServer {

    /** Answers one path: returns the data of an ok envelope, or throws {@link Fail}. */
    public interface Route {
        Object handle(Exchange ex) throws Fail;
    }

    /** A not-ok envelope: code, msg and optional data. */
    public static class Fail extends Exception {
        public final int code;
        public final Object data;

        public Fail(int code, String msg) {
            this(code, msg, null);
        }

        public Fail(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** An uploaded file part. */
    public static class Part {
        public String filename;
        public byte[] bytes;
    }

    /** One request: its fields (query, form and multipart), files, cookies and session. */
    public class Exchange {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, List<Part>> files = new LinkedHashMap<>();
        final Map<String, String> cookies = new LinkedHashMap<>();
        final List<String> setCookies = new ArrayList<>();
        final HttpExchange http;

        Exchange(HttpExchange http) {
            this.http = http;
            this.method = http.getRequestMethod();
            this.path = http.getRequestURI().getPath();
        }

        public String param(String name) {
            return params.get(name);
        }

        /** The field, or Fail(code 400) when it is missing or empty. */
        public String need(String name) throws Fail {
            String v = params.get(name);
            if (v == null || v.isEmpty()) throw new Fail(400, "missing " + name);
            return v;
        }

        public int needInt(String name) throws Fail {
            try {
                return Integer.parseInt(need(name));
            } catch (NumberFormatException e) {
                throw new Fail(400, "bad " + name);
            }
        }

        public String cookie(String name) {
            return cookies.get(name);
        }

        public void setCookie(String name, String value) {
            setCookies.add(name + "=" + value + "; Path=/" + (value.isEmpty() ? "; Max-Age=0" : ""));
        }

        public StubData data() {
            return data;
        }

        /** The user of the session cookie; 1001 without one, 1003 when it was kicked out. */
        public StubData.User user() throws Fail {
            String token = cookie(SESSION_COOKIE);
            synchronized (data) {
                Integer uid = token == null ? null : data.sessions.get(token);
                if (uid != null) return data.users.get(uid);
                if (token != null && data.kickedSessions.containsKey(token)) {
                    throw new Fail(1003, "账号已在其他设备登录");
                }
            }
            throw new Fail(1001, "未登录");
        }
    }

    public static final String SESSION_COOKIE = "tio_session";
    private static final List<Consumer<StubServer>> MODULES = new CopyOnWriteArrayList<>();

    private final StubData data = new StubData();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private HttpServer server;

    /** Adds routes to every server started from now on. */
    public static void addModule(Consumer<StubServer> module) {
        MODULES.add(module);
    }

    public StubServer() {
        AccountRoutes.install(this);
        SocialRoutes.install(this);
        GroupRoutes.install(this);
        ForwardRoutes.install(this);
        WalletRoutes.install(this);
        WalletRedRoutes.install(this);
        CaptchaRoutes.install(this);
        com.jalnetra.michat.server.im.ImModule.install(this);
        SessionRoutes.install(this);
        for (Consumer<StubServer> m : MODULES) m.accept(this);
    }

    public StubServer route(String path, Route route) {
        routes.put(path, route);
        return this;
    }

    public StubData data() {
        return data;
    }

    public Gson gson() {
        return gson;
    }

    /** Starts on 127.0.0.1, a free port; returns the base URL (no trailing /). */
    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return getBaseUrl();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws Exception {
        addModule(AppStartRoutes::install);
        StubServer s = new StubServer();
        System.out.println(s.start());
    }

    private void serve(HttpExchange http) throws IOException {
        Exchange ex = new Exchange(http);
        byte[] out;
        String type = "application/json;charset=utf-8";
        int status = 200;
        try {
            readRequest(ex);
            StubData.StoredFile file = ex.method.equals("GET") || ex.method.equals("HEAD") ? data.files.get(ex.path) : null;
            Route route = routes.get(ex.path);
            if (file != null) {
                out = file.bytes;
                type = ex.path.endsWith(".html") ? "text/html;charset=utf-8" : "application/octet-stream";
            } else if (route == null) {
                status = 404;
                out = envelope(false, 404, "no such path: " + ex.path, null);
            } else {
                Object result;
                try {
                    result = route.handle(ex);
                    out = envelope(true, 0, "ok", result);
                } catch (Fail f) {
                    out = envelope(false, f.code, f.getMessage(), f.data);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = envelope(false, 500, String.valueOf(e), null);
        }
        for (String c : ex.setCookies) http.getResponseHeaders().add("Set-Cookie", c);
        http.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.method.equals("HEAD");
        http.sendResponseHeaders(status, head ? -1 : out.length);
        try (OutputStream os = http.getResponseBody()) {
            if (!head) os.write(out);
        }
    }

    private byte[] envelope(boolean ok, int code, String msg, Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ok", ok);
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", result);
        return gson.toJson(m).getBytes(StandardCharsets.UTF_8);
    }

    private void readRequest(Exchange ex) throws IOException {
        HttpExchange http = ex.http;
        String cookieHeader = http.getRequestHeaders().getFirst("Cookie");
        if (cookieHeader != null) {
            for (String c : cookieHeader.split(";")) {
                int i = c.indexOf('=');
                if (i > 0) ex.cookies.put(c.substring(0, i).trim(), c.substring(i + 1).trim());
            }
        }
        parseForm(http.getRequestURI().getRawQuery(), ex.params);
        byte[] body = readAll(http.getRequestBody());
        String ct = http.getRequestHeaders().getFirst("Content-Type");
        if (ct == null || body.length == 0) return;
        if (ct.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), ex.params);
        } else if (ct.startsWith("multipart/form-data")) {
            String boundary = ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
            parseMultipart(body, boundary, ex);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Exchange ex) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headerEnd);
            if (headerEnd < 0 || next < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attr(headers, "name");
            String filename = attr(headers, "filename");
            if (filename != null) {
                Part p = new Part();
                p.filename = filename;
                p.bytes = content;
                ex.files.computeIfAbsent(name, k -> new ArrayList<>()).add(p);
            } else if (name != null) {
                ex.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) i = headers.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        return headers.substring(s, headers.indexOf('"', s));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
