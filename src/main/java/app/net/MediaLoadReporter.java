/*
 * Tallies media load successes and failures in process-wide counters and sends one diagnostic
 * report per counted failure. reportFailure drops non-HTTP URLs and cancellations, picks a reason
 * from the HTTP status or the cause chain, and updates the counters on the caller's thread. It
 * then queues the rest on one daemon thread, which resolves the host (cached per host), reads the
 * active network's details, snapshots the counters and uptime, and hands a JSON payload to
 * ReportUtils.reportOnce. Exceptions raised while reporting are swallowed, so callers never see
 * them.
 */
package app.net;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import com.blankj.utilcode.util.Utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class MediaLoadReporter {

    /**
     * Totals since class load, read when each report is built rather than when its failure
     * happened.
     */
    private static final AtomicInteger okCount = new AtomicInteger();
    private static final AtomicInteger failCount = new AtomicInteger();
    /**
     * Failure count per reason key, such as "http_404", "dns" or "timeout"; keys are never
     * removed.
     */
    private static final Map<String, AtomicInteger> failByReason = new ConcurrentHashMap<>();
    /**
     * Volatile so the report thread sees the latest success time; 0 means no success yet and is
     * reported as -1.
     */
    private static volatile long lastOkTime = 0L;
    private static final long startTime = System.currentTimeMillis();
    /**
     * Maps host to a two-element array: the resolved address string and the Long time in millis it
     * was resolved.
     */
    private static final Map<String, Object[]> dnsCache = new ConcurrentHashMap<>();
    /**
     * One thread runs reports in submission order, and as a daemon it does not keep the process
     * alive.
     */
    private static final java.util.concurrent.ExecutorService reportExecutor = java.util.concurrent.Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "media-load-report");
        t.setDaemon(true);
        return t;
    });

    public static void markSuccess() {
        okCount.incrementAndGet();
        // Feeds lastOkAgoS in later failure reports.
        lastOkTime = System.currentTimeMillis();
    }

    public static void reportFailure(String source, String finalUrl, Throwable throwable, int httpStatus, long costMs, String remoteAddr) {
        try {
            // Only http and https URLs count; null or other schemes return before any counter
            // changes.
            if (finalUrl == null || (!finalUrl.startsWith("http://") && !finalUrl.startsWith("https://"))) {
                return;
            }
            // Cancelled loads are neither counted nor reported.
            if (isCancellation(throwable)) {
                return;
            }
            // A positive status wins over the cause chain, so 503 yields "http_503" whatever the
            // throwable is.
            String reason = httpStatus > 0 ? ("http_" + httpStatus) : classifyError(throwable);
            failCount.incrementAndGet();
            // After putIfAbsent, re-reading the map makes threads racing on a new reason share
            // whichever counter got stored, so no increment is lost.
            AtomicInteger bucket = failByReason.get(reason);
            if (bucket == null) {
                failByReason.putIfAbsent(reason, new AtomicInteger());
                bucket = failByReason.get(reason);
            }
            bucket.incrementAndGet();
            // Chain text and timestamp are taken now so the report reflects the failure, not when
            // the queue reaches it.
            final String errClass = describeChain(throwable);
            final long at = System.currentTimeMillis();
            // The report does a blocking DNS lookup and network queries, so it runs off the
            // caller's thread.
            reportExecutor.execute(() -> dispatchReport(source, finalUrl, reason, errClass, costMs, remoteAddr, at));
        } catch (Throwable ignore) {
        }
    }

    private static void dispatchReport(String source, String finalUrl, String reason, String errClass, long costMs, String remoteAddr, long at) {
        logReport(source, finalUrl, reason, errClass, costMs, remoteAddr, at);
    }

    /**
     * Passes status 0, so the reason always comes from classifyError.
     */
    public static void reportFailure(String source, String finalUrl, Throwable throwable, long costMs, String remoteAddr) {
        reportFailure(source, finalUrl, throwable, 0, costMs, remoteAddr);
    }

    private static void logReport(String source, String finalUrl, String reason, String errClass, long costMs, String remoteAddr, long at) {
        try {
            String host = extractHost(finalUrl);
            String dnsNow = resolveHosts(host);
            JSONObject info = new JSONObject();
            info.put("url", finalUrl);
            info.put("src", source);
            info.put("reason", reason);
            info.put("err", errClass);
            // A negative cost is left out of the payload, as is a null or empty remote address
            // below.
            if (costMs >= 0) {
                info.put("ms", costMs);
            }
            if (remoteAddr != null && remoteAddr.length() > 0) {
                info.put("ip", remoteAddr);
            }
            info.put("dns", dnsNow);
            putNetworkInfo(info);
            info.put("ok", okCount.get());
            info.put("fail", failCount.get());

            JSONObject byReason = new JSONObject();
            for (Map.Entry<String, AtomicInteger> entry : failByReason.entrySet()) {
                byReason.put(entry.getKey(), entry.getValue().get());
            }
            info.put("failBy", byReason);
            long lastOk = lastOkTime;
            // Whole seconds; for example a success 10,500 ms before the failure gives 10.
            info.put("lastOkAgoS", lastOk == 0 ? -1 : (at - lastOk) / 1000);
            info.put("upS", (at - startTime) / 1000);
            // Title is a fixed label followed by reason, host and source, with the JSON as the
            // body.
            ReportUtils.reportOnce("image", "图片打不开 [" + reason + "] " + host + " · " + source, info.toString());
        } catch (Throwable ignore) {
        }
    }

    private static boolean isCancellation(Throwable throwable) {
        Throwable ptr = throwable;
        // Walks the whole cause chain, so a cancellation wrapped in another exception still counts
        // as one.
        while (ptr != null) {
            if (ptr instanceof java.util.concurrent.CancellationException) {
                return true;
            }
            String msg = ptr.getMessage();
            // The message match ignores case, so "Canceled" and "CANCELED" also count.
            if (ptr instanceof java.io.IOException && msg != null && msg.equalsIgnoreCase("canceled")) {
                return true;
            }
            // Stops on a throwable that names itself as its cause, which would otherwise loop
            // forever.
            if (ptr.getCause() == ptr) {
                break;
            }
            ptr = ptr.getCause();
        }
        return false;
    }

    /**
     * Checks each level of the cause chain in order and returns the first match; null input gives
     * "unknown".
     */
    static String classifyError(Throwable t) {
        if (t == null) {
            return "unknown";
        }
        Throwable ptr = t;
        while (ptr != null) {
            if (ptr instanceof java.net.UnknownHostException) {
                return "dns";
            }
            // SocketTimeoutException extends InterruptedIOException, so it must be tested before
            // the broader timeout check below.
            if (ptr instanceof java.net.SocketTimeoutException) {
                return "timeout";
            }
            if (ptr instanceof javax.net.ssl.SSLException
                    || ptr.getClass().getName().startsWith("java.security.cert")) {
                return "tls";
            }
            // ConnectException and NoRouteToHostException extend SocketException, so they are
            // tested before the "reset" branch.
            if (ptr instanceof java.net.ConnectException || ptr instanceof java.net.NoRouteToHostException) {
                return "connect";
            }
            if (ptr instanceof java.io.InterruptedIOException) {
                return "timeout";
            }
            String msg = ptr.getMessage() == null ? "" : ptr.getMessage();
            if (msg.startsWith("Unexpected HTTP code ")) {
                // The prefix is 21 characters, so "Unexpected HTTP code 404" becomes "http_404".
                return "http_" + msg.substring(21).trim();
            }
            if (ptr instanceof java.net.SocketException) {
                return "reset";
            }
            if (ptr instanceof java.io.EOFException) {
                return "reset";
            }
            if (ptr.getCause() == ptr) {
                break;
            }
            ptr = ptr.getCause();
        }
        // Reached only when no level matched; this inspects only the outermost class name, so an
        // OutOfMemoryError gives "decode".
        String name = t.getClass().getName();
        if (name.contains("Decode") || name.contains("IllegalArgument") || name.contains("OutOfMemory")) {
            return "decode";
        }
        return "other";
    }

    /**
     * Joins up to four levels as "Name: message <- Name: message", cut to 600 characters; null
     * gives an empty string.
     */
    private static String describeChain(Throwable t) {
        if (t == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int depth = 0;
        Throwable ptr = t;
        while (ptr != null && depth < 4) {
            if (depth > 0) {
                sb.append(" <- ");
            }
            sb.append(ptr.getClass().getSimpleName());
            if (ptr.getMessage() != null) {
                sb.append(": ").append(ptr.getMessage());
            }
            if (ptr.getCause() == ptr) {
                break;
            }
            ptr = ptr.getCause();
            depth++;
        }
        return sb.length() > 600 ? sb.substring(0, 600) : sb.toString();
    }

    /**
     * Returns an empty string for unparseable URLs or ones without a host, so resolveHosts skips
     * the lookup.
     */
    private static String extractHost(String url) {
        try {
            java.net.URI uri = new java.net.URI(url);
            String host = uri.getHost();
            return host == null ? "" : host;
        } catch (Throwable ignore) {
            return "";
        }
    }

    // Resolved addresses are cached per host for one minute.
    private static String resolveHosts(String host) {
        if (host == null || host.length() == 0) {
            return "";
        }
        Object[] cached = dnsCache.get(host);
        long now = System.currentTimeMillis();
        // A cached failure string such as "ERR UnknownHostException" is also reused, so a failing
        // host is not looked up again within the minute.
        if (cached != null && now - (Long) cached[1] < 60000L) {
            return (String) cached[0];
        }
        String resolved;
        try {
            java.net.InetAddress[] addresses = java.net.InetAddress.getAllByName(host);
            StringBuilder sb = new StringBuilder();
            // Keeps at most the first four addresses, joined by commas.
            for (int i = 0; i < addresses.length && i < 4; i++) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append(addresses[i].getHostAddress());
            }
            resolved = sb.toString();
        } catch (Throwable t) {
            resolved = "ERR " + t.getClass().getSimpleName();
        }
        dnsCache.put(host, new Object[]{resolved, now});
        return resolved;
    }

    /**
     * Adds nothing below API 23 or without a ConnectivityManager, and only "net": "none" when
     * there is no active network.
     */
    private static void putNetworkInfo(JSONObject info) {
        try {
            if (Build.VERSION.SDK_INT < 23) {
                return;
            }
            ConnectivityManager cm = (ConnectivityManager) Utils.getApp().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return;
            }
            Network active = cm.getActiveNetwork();
            if (active == null) {
                info.put("net", "none");
                return;
            }
            NetworkCapabilities nc = cm.getNetworkCapabilities(active);
            if (nc != null) {
                info.put("vpn", nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN));
                info.put("validated", nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED));
            }
            LinkProperties lp = cm.getLinkProperties(active);
            if (lp != null) {
                if (Build.VERSION.SDK_INT >= 28) {
                    // "auto" marks private DNS that is active without a named server; this field
                    // needs API 28.
                    info.put("privateDns", lp.isPrivateDnsActive()
                            ? (lp.getPrivateDnsServerName() == null ? "auto" : lp.getPrivateDnsServerName())
                            : "off");
                }
                StringBuilder sb = new StringBuilder();
                for (java.net.InetAddress dns : lp.getDnsServers()) {
                    if (sb.length() > 0) {
                        sb.append(',');
                    }
                    sb.append(dns.getHostAddress());
                    // The check runs after appending, so the list can end a little past 120
                    // characters.
                    if (sb.length() > 120) {
                        break;
                    }
                }
                info.put("dnsServers", sb.toString());
            }
        } catch (Throwable ignore) {
        }
    }
}
