/*
 * Picks one tunnel line from a list by filtering, ranking by weight, and probing up to five lines
 * in parallel with a WebSocket handshake. The first line whose handshake opens is reported to the
 * callback. Each probe opens a WebSocket to the line's URL with a fixed host and port query and
 * cancels it as soon as it opens. testTunnel runs one such probe synchronously for a single URL
 * and token.
 */
package app.net;

import android.net.Uri;

import com.nortanex.httpclient.model.response.TunnelLineResp;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 隧道线路竞速 — 对多条备用线路并发握手，先通的获胜。
 */
public final class TunnelRace {
    /**
     * Used for the connect timeout, the read timeout and the wait for each probe's handshake
     * result.
     */
    private static final int PROBE_TIMEOUT_MS = 4000;

    public interface RaceCallback {
        void onWinner(TunnelLineResp winner);

        void onFailure(String reason);
    }

    /**
     * Calls one of onWinner or onFailure. With zero or one valid line, the call happens on the
     * caller's thread without probing; otherwise it happens on pool threads. won admits a single
     * winner, and a final task waits for every probe and reports the last recorded error if none
     * opened.
     */
    public static void raceTunnels(List<TunnelLineResp> lines, RaceCallback callback) {
        if (callback == null) return;
        List<TunnelLineResp> valid = selectLines(lines);
        if (valid.isEmpty()) {
            callback.onFailure("no valid tunnel lines");
            return;
        }
        if (valid.size() == 1) {
            callback.onWinner(valid.get(0));
            return;
        }

        ExecutorService executor = Executors.newFixedThreadPool(valid.size());
        AtomicBoolean won = new AtomicBoolean(false);
        CountDownLatch done = new CountDownLatch(valid.size());
        AtomicReference<String> lastErr = new AtomicReference<>("all tunnels unreachable");
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(PROBE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .readTimeout(PROBE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .proxy(Proxy.NO_PROXY)
                .build();

        for (TunnelLineResp line : valid) {
            executor.execute(() -> {
                try {
                    // Probes that start after a win are skipped. Probes already in flight finish,
                    // but their results are ignored.
                    if (won.get()) return;
                    probe(client, line);
                    if (won.compareAndSet(false, true)) {
                        callback.onWinner(line);
                    }
                } catch (Exception e) {
                    // Only non-empty messages replace the default, so lastErr holds the message of
                    // whichever failing probe wrote last.
                    if (e.getMessage() != null && !e.getMessage().isEmpty()) {
                        lastErr.set(e.getMessage());
                    }
                } finally {
                    done.countDown();
                }
            });
        }

        // With one thread per probe, this task queues until a probe frees a thread, then blocks
        // until every probe has counted down.
        executor.execute(() -> {
            try {
                done.await();
                if (!won.get()) {
                    callback.onFailure(lastErr.get());
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                if (!won.get()) {
                    callback.onFailure("race interrupted");
                }
            } finally {
                executor.shutdownNow();
            }
        });
    }

    /**
     * Applies the same URL and token test as TunnelConfig.isUsable, then sorts by weight, highest
     * first, and keeps at most five lines. For example, seven valid lines with weights 1 to 7
     * leave weights 7 down to 3. The sort is stable, so equal weights keep their input order.
     */
    private static List<TunnelLineResp> selectLines(List<TunnelLineResp> lines) {
        if (lines == null || lines.isEmpty()) {
            return Collections.emptyList();
        }
        List<TunnelLineResp> valid = new ArrayList<>();
        for (TunnelLineResp line : lines) {
            if (line == null) continue;
            String tunnelUrl = line.tunnelUrl == null ? "" : line.tunnelUrl.trim();
            String token = line.token == null ? "" : line.token.trim();
            if ((!tunnelUrl.startsWith("wss://") && !tunnelUrl.startsWith("ws://")) || token.length() < 24) {
                continue;
            }
            valid.add(line);
        }
        Collections.sort(valid, new Comparator<TunnelLineResp>() {
            @Override
            public int compare(TunnelLineResp a, TunnelLineResp b) {
                return Integer.compare(b.weight, a.weight);
            }
        });
        if (valid.size() > 5) {
            return new ArrayList<>(valid.subList(0, 5));
        }
        return valid;
    }

    /**
     * Blocks the caller until the probe ends, about four seconds at most. Because the client is
     * built for this one call, the finally stops its dispatcher threads and evicts its pooled
     * connections.
     */
    public static boolean testTunnel(String tunnelUrl, String token) {
        if (tunnelUrl == null || token == null) return false;
        TunnelLineResp line = new TunnelLineResp();
        line.tunnelUrl = tunnelUrl.trim();
        line.token = token.trim();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(PROBE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .readTimeout(PROBE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .proxy(Proxy.NO_PROXY)
                .build();
        try {
            probe(client, line);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            client.dispatcher().executorService().shutdown();
            client.connectionPool().evictAll();
        }
    }

    /**
     * Returns normally only if onOpen fired within the timeout; otherwise it throws with the
     * timeout text or the failure message. The query uses a fixed host and port 443, in the same
     * form openTunnel builds, and onOpen cancels at once because the handshake alone is the test.
     */
    private static void probe(OkHttpClient client, TunnelLineResp line) throws Exception {
        Uri base = Uri.parse(line.tunnelUrl);
        Uri wsUrl = base.buildUpon()
                .clearQuery()
                .appendQueryParameter("host", "www.google.com")
                .appendQueryParameter("port", "443")
                .build();
        CountDownLatch latch = new CountDownLatch(1);
        AtomicBoolean opened = new AtomicBoolean(false);
        AtomicReference<String> failMsg = new AtomicReference<>("probe failed");

        Request req = new Request.Builder()
                .url(wsUrl.toString())
                .header("Authorization", "Bearer " + line.token.trim())
                .header("User-Agent", "SellerBrowser-Race/0.1 Android")
                .build();

        WebSocket ws = client.newWebSocket(req, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                opened.set(true);
                latch.countDown();
                webSocket.cancel();
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                if (t != null && t.getMessage() != null) {
                    failMsg.set(t.getMessage());
                }
                latch.countDown();
            }
        });

        if (!latch.await(PROBE_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
            ws.cancel();
            throw new Exception("tunnel probe timeout");
        }
        if (!opened.get()) {
            throw new Exception(failMsg.get());
        }
    }
}
