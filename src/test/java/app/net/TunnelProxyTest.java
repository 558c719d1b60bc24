/*
 * Exercises the tunnel path with Robolectric: it fetches tunnel lines from a StubServer, races
 * them to pick a live one, and pushes bytes through LocalProxyServer's CONNECT handling and the
 * WebSocket to a local echo socket. A second test sends a large upload to a target that starts
 * reading late. A third checks that the browser activity loads its page. Each test keeps the
 * servers and sockets it opens in fields, so tearDown closes them even when an assertion fails
 * midway.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jalnetra.michat.server.AppStartRoutes;
import com.jalnetra.michat.server.StubServer;
import com.jalnetra.michat.server.TunnelWsServer;
import com.nortanex.androidutils.feature.TioBrowserActivity;
import com.nortanex.httpclient.model.response.TunnelLineResp;
import com.nortanex.httpclient.model.response.TunnelLinesResp;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** Tunnel lines from the stub, the race's choice, and the local proxy carrying a CONNECT. */
@RunWith(RobolectricTestRunner.class)
public class TunnelProxyTest {
    /**
     * These stay null in any test that does not open them; tearDown checks each one for null.
     */
    private StubServer server;
    private LocalProxyServer proxy;
    private ServerSocket echo;

    @BeforeClass
    public static void modules() {
        // Registers AppStartRoutes with StubServer once for the class, before any test starts a
        // server.
        StubServer.addModule(AppStartRoutes::install);
    }

    @After
    public void tearDown() throws IOException {
        // Each close is guarded because no single test opens all three; the browser test opens
        // none of them.
        if (proxy != null) proxy.close();
        if (echo != null) echo.close();
        if (server != null) server.stop();
    }

    @Test
    public void linesRaceAndConnectThroughTunnel() throws Exception {
        server = new StubServer();
        ServerConfig.setBaseUrl(server.start());
        AtomicReference<TunnelLinesResp> fetched = new AtomicReference<>();
        // The loop below idles the main looper each round, so a callback posted there can run. 200
        // rounds of 20 ms allow about 4 seconds before the null assertion fails.
        TunnelProxyManager.getInstance().requestTunnelLines(true, (result, error) -> fetched.set(result));
        for (int i = 0; i < 200 && fetched.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(fetched.get());
        // The first line the stub returns is the live one; its URL and token are reused for the
        // extra lines.
        TunnelLineResp live = fetched.get().lines.get(0);

        // a heavier dead line and one with a short token: the live line still wins
        List<TunnelLineResp> lines = new ArrayList<>(fetched.get().lines);
        // freePort closes its socket again, so this line points at a port with nothing listening.
        // It is weighted 50.
        lines.add(line("dead", "ws://127.0.0.1:" + freePort() + "/tunnel", live.token, 50));
        // Same URL as the live line, but with a different token and weight 90.
        lines.add(line("short", live.tunnelUrl, "short-token", 90));
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<TunnelLineResp> winner = new AtomicReference<>();
        TunnelRace.raceTunnels(lines, new TunnelRace.RaceCallback() {
            @Override
            public void onWinner(TunnelLineResp w) {
                winner.set(w);
                done.countDown();
            }

            @Override
            public void onFailure(String reason) {
                done.countDown();
            }
        });
        // onFailure also counts down, so a failed race ends the wait and shows up as a null winner
        // on the next line.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("stub", winner.get().name);

        // the proxy carries a CONNECT through the WebSocket to the target (an echo server)
        echo = new ServerSocket(0);
        // Serves one connection, writing each chunk back as soon as it is read, until the peer
        // closes.
        new Thread(() -> {
            try (Socket s = echo.accept()) {
                InputStream in = s.getInputStream();
                byte[] buf = new byte[256];
                int n;
                while ((n = in.read(buf)) != -1) s.getOutputStream().write(buf, 0, n);
            } catch (IOException ignored) {
            }
        }).start();
        // The supplier builds the config from the race winner's URL and token whenever it is
        // called. The second argument is null here.
        proxy = new LocalProxyServer(() -> new TunnelConfig(winner.get().tunnelUrl, winner.get().token), null);
        int port = proxy.start();
        try (Socket s = new Socket("127.0.0.1", port)) {
            s.setSoTimeout(10000);
            OutputStream out = s.getOutputStream();
            // A CONNECT to a DNS name. The 200 head must be read before any payload is written.
            out.write(("CONNECT localhost:" + echo.getLocalPort() + " HTTP/1.1\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            assertTrue(readHead(s.getInputStream()).startsWith("HTTP/1.1 200"));
            out.write("hello tunnel".getBytes(StandardCharsets.US_ASCII));
            byte[] back = new byte[12];
            int got = 0;
            while (got < back.length) got += s.getInputStream().read(back, got, back.length - got);
            assertEquals("hello tunnel", new String(back, StandardCharsets.US_ASCII));
        }
        // anything but CONNECT to a DNS name is refused
        assertEquals("HTTP/1.1 405", request(port, "GET /tio-self-check HTTP/1.1\r\n\r\n"));
        assertEquals("HTTP/1.1 405", request(port, "CONNECT 127.0.0.1:443 HTTP/1.1\r\n\r\n"));
        assertTrue(proxy.selfCheck(1500));
    }

    /** A body larger than OkHttp's send queue (16 MiB) reaches a target that starts reading late. */
    @Test
    public void largeUploadWaitsForTheUplink() throws Exception {
        // 48 << 20 is 50,331,648 bytes, three times the 16 MiB named above.
        int size = 48 << 20;
        echo = new ServerSocket();
        // The small receive buffer is set before bind so that accepted sockets get it, and little
        // of the upload can pile up at the target while it sleeps.
        echo.setReceiveBufferSize(4096);
        echo.bind(new InetSocketAddress(0));
        new Thread(() -> {
            try (Socket s = echo.accept()) {
                // The 2 s pause makes the target start reading late, after the sender has already
                // begun.
                Thread.sleep(2000);
                byte[] buf = new byte[64 * 1024];
                long total = 0;
                // Counts bytes until exactly size have arrived or the stream ends. It answers 'y'
                // only when the total is exact.
                for (int n; total < size && (n = s.getInputStream().read(buf)) != -1; ) total += n;
                s.getOutputStream().write(total == size ? 'y' : 'n');
            } catch (Exception ignored) {
            }
        }).start();
        // The token is exactly 24 characters, and the same one is given to the WebSocket server
        // and the proxy's config.
        String token = "a-token-of-24-characters";
        try (TunnelWsServer ws = new TunnelWsServer(token)) {
            String url = ws.start();
            proxy = new LocalProxyServer(() -> new TunnelConfig(url, token), null);
            try (Socket s = new Socket("127.0.0.1", proxy.start())) {
                s.setSoTimeout(30000);
                s.getOutputStream().write(("CONNECT localhost:" + echo.getLocalPort() + " HTTP/1.1\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                assertTrue(readHead(s.getInputStream()).startsWith("HTTP/1.1 200"));
                // The upload runs on its own thread so the test thread can block on the single
                // reply byte. 768 writes of 64 KiB make up the 48 MiB.
                new Thread(() -> {
                    try {
                        for (int sent = 0; sent < size; sent += 64 * 1024) s.getOutputStream().write(new byte[64 * 1024]);
                    } catch (IOException ignored) {
                    }
                }).start();
                // Blocks for up to the 30 s socket timeout, waiting for the target's verdict byte.
                assertEquals('y', s.getInputStream().read());
            }
        }
    }

    /** The browser binds the tunnel first; where the WebView has no proxy override it loads directly. */
    @Test
    public void browserLoadsPageAfterBinding() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TioBrowserActivity.class);
        intent.putExtra("url", "https://page.example.org/");
        // setup() drives the activity through create, start and resume. The following idle runs
        // whatever was posted to the main looper.
        TioBrowserActivity activity = Robolectric.buildActivity(TioBrowserActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = findWebView(activity.getWindow().getDecorView());
        // Robolectric's WebView shadow records the last URL the view was asked to load.
        assertEquals("https://page.example.org/", shadowOf(webView).getLastLoadedUrl());
    }

    /**
     * Depth-first search that returns the first WebView in the tree, or null when there is none.
     */
    private static WebView findWebView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    private static TunnelLineResp line(String name, String url, String token, int weight) {
        TunnelLineResp l = new TunnelLineResp();
        l.name = name;
        l.tunnelUrl = url;
        l.token = token;
        l.weight = weight;
        return l;
    }

    /**
     * Binds an ephemeral port and closes it straight away. Nothing keeps that port reserved
     * afterwards.
     */
    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /**
     * Sends one request head on a fresh connection and returns the first 12 characters of the
     * reply. A shorter reply makes substring throw.
     */
    private static String request(int port, String head) throws IOException {
        try (Socket s = new Socket("127.0.0.1", port)) {
            s.setSoTimeout(5000);
            s.getOutputStream().write(head.getBytes(StandardCharsets.US_ASCII));
            return readHead(s.getInputStream()).substring(0, 12);
        }
    }

    /**
     * Reads one byte at a time so that nothing after the blank line ending the head is consumed.
     * At end of stream it returns whatever arrived.
     */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            b.write(c);
            String s = b.toString("US-ASCII");
            if (s.endsWith("\r\n\r\n")) return s;
        }
        return b.toString("US-ASCII");
    }
}
