package com.jalnetra.michat.server;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the WebView tunnel server: a minimal WebSocket endpoint (RFC 6455, plain sockets)
 * on 127.0.0.1. A client opens {@code ws://127.0.0.1:<port>/tunnel?host=<h>&port=<p>} with
 * {@code Authorization: Bearer <token>}; after the upgrade, binary frames from the client are
 * written to host:port and bytes from host:port come back as binary frames. The target is dialled
 * when the first data frame arrives, so a probe that opens and closes reaches no target. Text
 * frames are ignored; a close frame or either side ending tears the tunnel down.
 */
public class TunnelWsServer implements Closeable {
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final String token;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private ServerSocket server;

    public TunnelWsServer(String token) {
        this.token = token;
    }

    /** Starts on a free port; returns the tunnel URL (ws://127.0.0.1:port/tunnel). */
    public synchronized String start() throws IOException {
        server = new ServerSocket();
        server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0));
        pool.execute(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    pool.execute(() -> serve(s));
                } catch (IOException e) {
                    return;
                }
            }
        });
        return getUrl();
    }

    public String getUrl() {
        return "ws://127.0.0.1:" + server.getLocalPort() + "/tunnel";
    }

    public String getToken() {
        return token;
    }

    @Override
    public synchronized void close() throws IOException {
        if (server != null) server.close();
        pool.shutdownNow();
    }

    private void serve(Socket socket) {
        Socket target = null;
        try (Socket client = socket) {
            InputStream in = client.getInputStream();
            OutputStream out = client.getOutputStream();
            Map<String, String> headers = new LinkedHashMap<>();
            String requestLine = readHeader(in, headers);
            String key = headers.get("sec-websocket-key");
            Map<String, String> query = query(requestLine);
            String host = query.get("host");
            int port = parsePort(query.get("port"));
            // Only the bearer token and the presence of Sec-WebSocket-Key are checked. The
            // Upgrade, Connection and Sec-WebSocket-Version headers are never read, so a request
            // without them is still switched to WebSocket. RFC 6455 has a server check those
            // headers before it answers 101.
            if (!("Bearer " + token).equals(headers.get("authorization"))) {
                reply(out, "401 Unauthorized");
                return;
            }
            if (key == null || host == null || host.isEmpty() || port <= 0) {
                reply(out, "400 Bad Request");
                return;
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + GUID).getBytes(StandardCharsets.US_ASCII)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();

            DataInputStream frames = new DataInputStream(in);
            while (true) {
                int b0 = frames.read();
                if (b0 == -1) return;
                int opcode = b0 & 0x0f;
                int b1 = frames.readUnsignedByte();
                long len = b1 & 0x7f;
                if (len == 126) len = frames.readUnsignedShort();
                else if (len == 127) len = frames.readLong();
                byte[] mask = new byte[4];
                // A frame is read whether or not its mask bit is set; without the bit, the
                // all-zero mask leaves the payload as sent. RFC 6455 has a server close the
                // connection when a client frame is unmasked.
                if ((b1 & 0x80) != 0) frames.readFully(mask);
                byte[] payload = new byte[(int) len];
                frames.readFully(payload);
                for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                if (opcode == 8) {
                    writeFrame(out, 8, new byte[0]);
                    return;
                } else if (opcode == 9) {
                    writeFrame(out, 10, payload);
                } else if (opcode == 2 || (opcode == 0 && target != null)) {
                    if (target == null) {
                        target = new Socket(host, port);
                        final Socket t = target;
                        pool.execute(() -> pump(t, out));
                    }
                    target.getOutputStream().write(payload);
                    target.getOutputStream().flush();
                }
            }
        } catch (Exception e) {
            // the client or the target went away: the tunnel ends
        } finally {
            if (target != null) {
                try {
                    target.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** Target → client, as binary frames; a close frame when the target ends. */
    private static void pump(Socket target, OutputStream out) {
        byte[] buf = new byte[16 * 1024];
        try {
            InputStream tin = target.getInputStream();
            int n;
            while ((n = tin.read(buf)) != -1) {
                byte[] chunk = new byte[n];
                System.arraycopy(buf, 0, chunk, 0, n);
                writeFrame(out, 2, chunk);
            }
            writeFrame(out, 8, new byte[0]);
        } catch (IOException ignored) {
        }
    }

    private static void writeFrame(OutputStream out, int opcode, byte[] payload) throws IOException {
        synchronized (out) {
            out.write(0x80 | opcode);
            if (payload.length < 126) {
                out.write(payload.length);
            } else if (payload.length < 65536) {
                out.write(126);
                out.write(payload.length >>> 8);
                out.write(payload.length & 0xff);
            } else {
                out.write(127);
                for (int i = 7; i >= 0; i--) out.write((int) ((long) payload.length >>> (8 * i)) & 0xff);
            }
            out.write(payload);
            out.flush();
        }
    }

    private static void reply(OutputStream out, String status) throws IOException {
        out.write(("HTTP/1.1 " + status + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n")
                .getBytes(StandardCharsets.US_ASCII));
        out.flush();
    }

    private static String readHeader(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        String first = null;
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                String s = line.toString("ISO-8859-1").trim();
                line.reset();
                if (s.isEmpty()) break;
                if (first == null) {
                    first = s;
                } else {
                    int i = s.indexOf(':');
                    if (i > 0) headers.put(s.substring(0, i).trim().toLowerCase(), s.substring(i + 1).trim());
                }
            } else {
                line.write(c);
            }
        }
        if (first == null) throw new IOException("no request");
        return first;
    }

    private static Map<String, String> query(String requestLine) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        String[] parts = requestLine.split(" ");
        int q = parts.length > 1 ? parts[1].indexOf('?') : -1;
        if (q < 0) return m;
        for (String kv : parts[1].substring(q + 1).split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    private static int parsePort(String s) {
        try {
            return s == null ? -1 : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
