/*
 * Runs an HTTP CONNECT proxy on a loopback port and carries each accepted connection's bytes over
 * its own WebSocket to a remote tunnel endpoint. start binds the listener and hands the accept
 * loop to the shared thread pool. Each accepted socket gets another pool thread, which reads the
 * request header, validates the CONNECT target, asks the TunnelProvider for the current
 * TunnelConfig and opens a Tunnel. Once the tunnel is open, that thread pushes client bytes up the
 * WebSocket, while OkHttp's listener callbacks write downstream frames back to the client socket.
 * The set of live tunnels is shared by client threads, listener callbacks and close, which tears
 * everything down.
 */
package app.net;

import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public final class LocalProxyServer implements Closeable {
    /** Bytes waiting for the uplink above which the relay stops reading from the client. */
    private static final long MAX_QUEUED_BYTES = 1024 * 1024;
    private final TunnelProvider tunnelProvider;
    private final Logger logger;
    private final OkHttpClient httpClient;
    /**
     * Pool with no idle core threads and at most 64 threads. The SynchronousQueue holds no tasks,
     * so when all 64 threads are busy, execute throws RejectedExecutionException, which acceptLoop
     * catches. The accept loop itself occupies one of the 64 threads.
     */
    private final ExecutorService executor = new ThreadPoolExecutor(
            0,
            64,
            60L,
            TimeUnit.SECONDS,
            new SynchronousQueue<>()
    );
    /**
     * Tunnels that reached the relay stage. The set is concurrent because client threads add to
     * it, listener threads remove from it in closeTunnel, and close iterates it.
     */
    private final Set<Tunnel> tunnels = Collections.newSetFromMap(new ConcurrentHashMap<>());

    /**
     * Volatile because the accept loop and client threads read it without taking the lock that
     * start and close hold.
     */
    private volatile boolean running;
    private ServerSocket serverSocket;

    public LocalProxyServer(TunnelProvider tunnelProvider, Logger logger) {
        this.tunnelProvider = tunnelProvider;
        this.logger = logger;
        // A read timeout of 0 lets idle tunnels stay open indefinitely, while the 25-second ping
        // keeps each WebSocket alive. NO_PROXY sends tunnel traffic directly, ignoring any system
        // proxy setting.
        this.httpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .pingInterval(25, TimeUnit.SECONDS)
                .proxy(Proxy.NO_PROXY)
                .build();
    }

    public synchronized int start() throws IOException {
        if (running) {
            return serverSocket.getLocalPort();
        }

        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0));
        running = true;
        executor.execute(this::acceptLoop);
        return serverSocket.getLocalPort();
    }

    /**
     * Runs until close clears running. close closes the listener, which makes accept throw, and
     * the running check then keeps that expected exception out of the log.
     */
    private void acceptLoop() {
        while (running) {
            try {
                Socket socket = serverSocket.accept();
                try {
                    executor.execute(() -> runClient(socket));
                } catch (RuntimeException e) {
                    closeQuietly(socket);
                    logMessage("Local proxy is busy; rejected client connection");
                }
            } catch (IOException e) {
                if (running) {
                    Log.w("LocalConnectProxy", "accept failed", e);
                    logMessage("Local proxy accept failed: " + e.getMessage());
                }
            }
        }
    }

    private void runClient(Socket socket) {
        handleClient(socket);
    }

    /**
     * Handles one connection end to end on a pool thread, and the try-with-resources closes the
     * client socket however the method ends. Replies are 405 for anything that isn't a valid
     * CONNECT, 503 when the config is unusable, and 502 with the tunnel's failure text.
     */
    private void handleClient(Socket socket) {
        try (Socket client = socket) {
            client.setTcpNoDelay(true);
            // Bounds how long a client may take to send its header. It is reset to 0 after the 200
            // reply so an idle tunnel is not dropped by a read timeout.
            client.setSoTimeout(15000);

            InputStream in = client.getInputStream();
            OutputStream out = client.getOutputStream();
            String header = readHeader(in);
            Target target = parseConnectTarget(header);
            if (target == null) {
                writeError(out, 405, "Only HTTPS CONNECT is supported");
                return;
            }

            TunnelConfig config = tunnelProvider.getConfig();
            if (!config.isUsable()) {
                writeError(out, 503, "Tunnel is not configured");
                return;
            }

            Tunnel tunnel = openTunnel(config, target.host, target.port);
            if (!tunnel.opened) {
                writeError(out, 502, tunnel.failReason);
                return;
            }

            try {
                out.write("HTTP/1.1 200 Connection Established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
            } catch (IOException e) {
                tunnel.closeTunnel();
                throw e;
            }
            client.setSoTimeout(0);

            tunnels.add(tunnel);
            // Re-checking after the add covers a close that ran between the open and the add,
            // which would have missed this tunnel.
            if (!running) {
                tunnel.closeTunnel();
                return;
            }
            // Blocks this thread until the client stops sending or the tunnel closes from either
            // side.
            tunnel.relayFromClient(client, in, out);
        } catch (IOException e) {
            logMessage("Local proxy client error: " + e.getMessage());
        }
    }

    /**
     * Replaces the configured URL's query with host and port; for example, host a.b on port 443
     * gives the query host=a.b&port=443 on the same scheme, host and path. It sends the token as a
     * bearer header, then waits up to 20 seconds for onOpen or onFailure to release the latch.
     * Every failure path returns a placeholder Tunnel with opened false and a reason.
     */
    private Tunnel openTunnel(TunnelConfig config, String host, int port) {
        Uri base = Uri.parse(config.url);
        String scheme = base == null ? null : base.getScheme();
        if (base == null || (!"wss".equalsIgnoreCase(scheme) && !"ws".equalsIgnoreCase(scheme))) {
            return failedTunnel("Bad tunnel URL");
        }

        Uri wsUrl = base.buildUpon()
                .clearQuery()
                .appendQueryParameter("host", host)
                .appendQueryParameter("port", Integer.toString(port))
                .build();

        Request request = new Request.Builder()
                .url(wsUrl.toString())
                .header("Authorization", "Bearer " + config.token)
                .header("User-Agent", "SellerBrowser/0.1 Android")
                .build();

        CountDownLatch latch = new CountDownLatch(1);
        Tunnel tunnel = new Tunnel(latch);
        WebSocket webSocket = httpClient.newWebSocket(request, tunnel);
        // The field is set only after newWebSocket returns, so a callback that runs earlier sees
        // it as null.
        tunnel.setWebSocket(webSocket);

        try {
            if (!latch.await(20, TimeUnit.SECONDS)) {
                // Cancelling abandons this Tunnel, so its later callbacks only close that
                // abandoned object.
                webSocket.cancel();
                return failedTunnel("Tunnel open timed out");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            webSocket.cancel();
            return failedTunnel("Tunnel open interrupted");
        }
        return tunnel;
    }

    /**
     * A zero-count latch and opened false make a placeholder that handleClient treats as failed.
     * It never had a WebSocket or client socket.
     */
    private Tunnel failedTunnel(String reason) {
        Tunnel tunnel = new Tunnel(new CountDownLatch(0));
        tunnel.opened = false;
        tunnel.failReason = reason;
        return tunnel;
    }

    /**
     * Reads one byte at a time so nothing past the blank line is consumed, leaving any early
     * tunnel data in the stream for the relay. a, b and c hold the previous three bytes, so the
     * loop ends when they and the current byte form CR LF CR LF. The header is capped at 64 KiB
     * and decoded as ISO-8859-1, which maps each byte to one char.
     */
    private String readHeader(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        int a = -1;
        int b = -1;
        int c = -1;
        while (true) {
            int next = in.read();
            if (next == -1) {
                throw new IOException("Client closed before sending HTTP header");
            }
            buffer.write(next);
            if (buffer.size() > 64 * 1024) {
                throw new IOException("HTTP header too large");
            }
            if (a == '\r' && b == '\n' && c == '\r' && next == '\n') {
                return buffer.toString(StandardCharsets.ISO_8859_1.name());
            }
            a = b;
            b = c;
            c = next;
        }
    }

    /**
     * Accepts only a first line of the form CONNECT host:port version; for example, CONNECT
     * Example.com:443 HTTP/1.1 yields host example.com and port 443. It returns null for another
     * method, a header of only blank lines, an empty host or port, a non-numeric port or one
     * outside 1 to 65535, or a host that isValidHost rejects. Lines after the first are ignored.
     */
    private Target parseConnectTarget(String header) {
        String[] lines = header.split("\r\n");
        if (lines.length == 0) {
            return null;
        }
        String[] parts = lines[0].split(" ");
        if (parts.length < 3 || !"CONNECT".equalsIgnoreCase(parts[0])) {
            return null;
        }

        String authority = parts[1];
        // The split is at the last colon, and any colon left in the host is rejected by
        // isValidHost, so IPv6 literals are refused.
        int colon = authority.lastIndexOf(':');
        if (colon <= 0 || colon == authority.length() - 1) {
            return null;
        }
        String host = authority.substring(0, colon).toLowerCase(Locale.US);
        int port;
        try {
            port = Integer.parseInt(authority.substring(colon + 1));
        } catch (NumberFormatException e) {
            return null;
        }
        if (!isValidHost(host) || port <= 0 || port > 65535) {
            return null;
        }
        return new Target(host, port);
    }

    /**
     * Allows only names of 1 to 253 chars made of lowercase letters, digits, dots and hyphens,
     * with no empty label at the start, the end or between dots. Four dot-separated digit groups
     * and anything with a colon are refused, so only host names reach the tunnel.
     */
    private boolean isValidHost(String host) {
        if (host.length() < 1 || host.length() > 253) {
            return false;
        }
        if (host.contains(":")) {
            return false;
        }
        if (host.matches("^\\d+\\.\\d+\\.\\d+\\.\\d+$")) {
            return false;
        }
        if (!host.matches("^[a-z0-9.-]+$")) {
            return false;
        }
        return !host.contains("..") && !host.startsWith(".") && !host.endsWith(".");
    }

    /**
     * The status text is always Error and the body is the reason. Content-Length counts UTF-8
     * bytes rather than chars, so a non-ASCII reason still matches the body's length.
     */
    private void writeError(OutputStream out, int code, String reason) throws IOException {
        byte[] body = reason.getBytes(StandardCharsets.UTF_8);
        String headers = "HTTP/1.1 " + code + " Error\r\n" +
                "Connection: close\r\n" +
                "Content-Type: text/plain; charset=utf-8\r\n" +
                "Content-Length: " + body.length + "\r\n\r\n";
        out.write(headers.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    private void logMessage(String message) {
        Log.i("LocalConnectProxy", message);
        // The logger is optional, so null skips it and only the platform log receives the message.
        if (logger != null) {
            logger.log(message);
        }
    }

    /**
     * Sends a plain GET through the listener; because that isn't CONNECT, a working handler
     * answers 405, so success means the reply starts with HTTP/1.1 405. The port is read under the
     * lock so it can't race close, while the network exchange runs unlocked. The check also needs
     * a free pool thread to handle it.
     */
    public boolean selfCheck(int timeoutMs) {
        final int port;
        synchronized (this) {
            if (!running || serverSocket == null || serverSocket.isClosed()) {
                return false;
            }
            port = serverSocket.getLocalPort();
        }

        // NO_PROXY makes the socket connect straight to the loopback port.
        try (Socket socket = new Socket(Proxy.NO_PROXY)) {
            socket.connect(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), timeoutMs);
            socket.setSoTimeout(timeoutMs);
            OutputStream out = socket.getOutputStream();
            out.write("GET /tio-self-check HTTP/1.1\r\nHost: 127.0.0.1\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();

            InputStream in = socket.getInputStream();
            byte[] response = new byte[32];
            int total = 0;
            // Reads until at least 12 bytes, the length of HTTP/1.1 405, have arrived or the
            // stream ends. A shorter reply fails the prefix check.
            while (total < 12) {
                int read = in.read(response, total, response.length - total);
                if (read < 0) {
                    break;
                }
                total += read;
            }
            String start = new String(response, 0, total, StandardCharsets.US_ASCII);
            return start.startsWith("HTTP/1.1 405");
        } catch (IOException e) {
            logMessage("Local proxy self-check failed: " + e.getMessage());
            return false;
        }
    }

    public int activeTunnelCount() {
        return tunnels.size();
    }

    /**
     * Closes tunnels from a copy because each closeTunnel removes itself from the set during the
     * loop. Closing each tunnel's client socket unblocks its relay thread's read, and shutdownNow
     * interrupts the remaining pool threads.
     */
    @Override
    public synchronized void close() {
        running = false;
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException ignored) {
        }
        for (Tunnel tunnel : new ArrayList<>(tunnels)) {
            tunnel.closeTunnel();
        }
        tunnels.clear();
        executor.shutdownNow();
    }

    private void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    private static final class Target {
        final String host;
        final int port;

        Target(String host, int port) {
            this.host = host;
            this.port = port;
        }
    }

    /**
     * One CONNECT session: the WebSocket listener handles downstream data and lifecycle, and
     * relayFromClient carries upstream data on the client thread. The closed flag makes teardown
     * run once, whichever trigger comes first: client EOF, a failed send, a WebSocket close or
     * failure, or LocalProxyServer.close.
     */
    private final class Tunnel extends WebSocketListener {
        private final AtomicBoolean closed = new AtomicBoolean(false);
        private final CountDownLatch openLatch;
        private volatile boolean opened;
        private volatile String failReason = "Tunnel failed";
        private volatile WebSocket webSocket;
        private volatile Socket clientSocket;
        private volatile OutputStream clientOut;

        Tunnel(CountDownLatch openLatch) {
            this.openLatch = openLatch;
        }

        void setWebSocket(WebSocket webSocket) {
            this.webSocket = webSocket;
        }

        /**
         * Copies client bytes upward as binary frames of up to 16 KiB. It stops on client EOF,
         * when send returns false, or once the tunnel is closed, and the finally tears the tunnel
         * down in every case.
         */
        void relayFromClient(Socket socket, InputStream in, OutputStream out) {
            this.clientSocket = socket;
            this.clientOut = out;
            byte[] buffer = new byte[16 * 1024];
            try {
                while (!closed.get()) {
                    int read = in.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    WebSocket ws = webSocket;
                    // OkHttp closes the socket once more than 16 MiB wait to be sent, so the relay
                    // waits while the uplink is behind.
                    while (ws != null && ws.queueSize() > MAX_QUEUED_BYTES && !closed.get()) {
                        Thread.sleep(10);
                    }
                    // ByteString.of copies the range, so the buffer can be refilled on the next
                    // pass.
                    if (ws == null || !ws.send(ByteString.of(buffer, 0, read))) {
                        break;
                    }
                }
            } catch (IOException | InterruptedException e) {
                logMessage("Client read failed: " + e.getMessage());
            } finally {
                closeTunnel();
            }
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            opened = true;
            failReason = "";
            openLatch.countDown();
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            try {
                OutputStream out = clientOut;
                if (out != null) {
                    out.write(bytes.toByteArray());
                    out.flush();
                }
            } catch (IOException e) {
                closeTunnel();
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            closeTunnel();
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            closeTunnel();
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            if (!opened) {
                failReason = t.getMessage() == null ? "Tunnel open failed" : t.getMessage();
                openLatch.countDown();
            }
            closeTunnel();
        }

        /**
         * compareAndSet lets only the first caller tear down. cancel drops the WebSocket without a
         * close handshake, and closing the client socket unblocks the relay's blocking read.
         */
        private void closeTunnel() {
            if (!closed.compareAndSet(false, true)) {
                return;
            }
            tunnels.remove(this);
            WebSocket ws = webSocket;
            if (ws != null) {
                ws.cancel();
            }
            Socket socket = clientSocket;
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * getConfig is called once per connection, so a changed config applies from the next CONNECT
     * onward.
     */
    public interface TunnelProvider {
        TunnelConfig getConfig();
    }

    public interface Logger {
        void log(String message);
    }
}
