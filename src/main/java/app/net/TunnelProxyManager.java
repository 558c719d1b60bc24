/*
 * Routes WebView traffic through a tunnel by running a local proxy and pointing the WebView proxy
 * override at it. A bind runs from bindClient through requestTunnelLines (a five-minute cache) and
 * buildTunnels, which races the lines, to startLocalProxy. The override callback of
 * startLocalProxy flushes every queued TunnelCallback via onProxyReady, and a failure at any step
 * flushes them via onProxyFailed. Race, override and resume results are posted to mainHandler
 * before they touch shared fields. The bindGen and resumeSeq counters drop late results after the
 * last unbind or after a newer resume check.
 */
package app.net;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.webkit.ProxyConfig;
import androidx.webkit.ProxyController;
import androidx.webkit.WebViewFeature;

import com.lzy.okgo.cache.CacheMode;
import com.nortanex.httpclient.HttpClient;
import com.nortanex.httpclient.model.request.TunnelLinesReq;
import com.nortanex.httpclient.model.response.TunnelLineResp;
import com.nortanex.httpclient.model.response.TunnelLinesResp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

/**
 * 动态隧道线路 + 本地 WebView 代理。
 *
 * <p>拉取隧道线路（带缓存）、选出可用线路后启动本地代理，并通过 {@link ProxyController}
 * 把 WebView 的流量指向本地代理；App 回前台时自检隧道，必要时重建。
 */
public final class TunnelProxyManager implements LocalProxyServer.TunnelProvider {

    /**
     * Receives either the lines with a null error, or null lines with the error message; a
     * successful response can itself be null.
     */
    public interface TunnelLinesCallback {
        void onLinesResult(TunnelLinesResp result, String error);
    }

    /**
     * WebView 侧绑定代理的回调。
     */
    public interface TunnelCallback {
        void onReady(String tunnelName);

        void onError(String message);
    }

    /**
     * App 回前台完成隧道自检并重建后通知绑定方：
     * alive=true 表示隧道已就绪（name 为隧道名），否则 name 为失败原因。
     */
    public interface ResumeCheckListener {
        void onResumeChecked(boolean alive, String name);
    }

    private static volatile TunnelProxyManager instance;

    /**
     * Double-checked singleton. The volatile field makes the instance built inside the lock
     * visible to callers that skip the lock.
     */
    public static TunnelProxyManager getInstance() {
        if (instance == null) {
            synchronized (TunnelProxyManager.class) {
                if (instance == null) {
                    instance = new TunnelProxyManager();
                }
            }
        }
        return instance;
    }

    /**
     * 记录最近一次给每个 WebView 发过"自动刷新页面"的时刻，
     * retryReloadAfterFailure 据此判断加载失败的页面是否需要补救重试。
     */
    private static final Map<WebView, Long> lastReloadTimes = new WeakHashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 持有隧道代理的客户端集合：全部解绑后撤销代理。
     */
    private final Set<Object> clients = new HashSet<>();

    /**
     * 连接过程中挂起的回调：完成/失败时集中回调。
     */
    private final List<TunnelCallback> pendingCallbacks = new ArrayList<>();

    /**
     * Volatile because getConfig is read by the local proxy off the main thread. An empty config
     * is not usable, which forces a line fetch on the first bind.
     */
    private volatile TunnelConfig currentTunnel = new TunnelConfig("", "");
    private String currentTunnelName = "";

    /**
     * Created lazily by startLocalProxy and reused across binds until stopLocalProxy closes it.
     */
    private LocalProxyServer proxyServer;
    /**
     * 本地代理监听的端口（0 表示未启动）。
     */
    private int proxyPort;
    /**
     * proxyOverrideActive：代理覆盖已生效（成功回调后置 true）；
     * proxyOverrideRequested：已发起设置——撤销时两者任一为 true 都要发 clear。
     */
    private boolean proxyOverrideActive;
    private boolean proxyOverrideRequested;
    /**
     * True from the moment a bind starts work until onProxyReady or onProxyFailed runs, or until
     * the last client unbinds. While it is set, further binds only queue their callback.
     */
    private boolean proxyStarting;
    /**
     * Bumped when the last client unbinds, so results of an earlier start are dropped.
     */
    private int bindGen;

    /**
     * Holds the last non-null line list and its wall-clock fetch time; a failed fetch leaves both
     * as they were.
     */
    private TunnelLinesResp cachedLines;
    private long cachedLinesTime;
    /**
     * 线路缓存有效期（毫秒）。
     */
    private static final long LINES_CACHE_TTL_MS = 5 * 60 * 1000L;

    /**
     * App 进入后台的时刻（elapsedRealtime），0 表示未记录。
     */
    private long pausedAt;
    /**
     * 回前台自检的序号，用于丢弃过期的自检结果。
     */
    private int resumeSeq;

    /**
     * Registered only once because the manager is a singleton. A foreground event triggers the
     * resume check, and a background event records the time that check measures from.
     */
    private TunnelProxyManager() {
        // 前后台切换监听：回前台时自检隧道，进后台时记录时刻
        com.blankj.utilcode.util.AppUtils.registerAppStatusChangedListener(new com.blankj.utilcode.util.Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(Activity activity) {
                onAppResumed();
            }

            @Override
            public void onBackground(Activity activity) {
                pausedAt = SystemClock.elapsedRealtime();
            }
        });
    }

    @Override
    public TunnelConfig getConfig() {
        // Returns the live field, so when a rebuild swaps currentTunnel the proxy sees the new
        // tunnel on its next read.
        return currentTunnel;
    }

    /**
     * 丢弃隧道线路缓存，下次 {@link #requestTunnelLines} 必拉最新。
     */
    public void resetLinesCache() {
        cachedLines = null;
        cachedLinesTime = 0;
    }

    /**
     * 拉取隧道线路；forceRefresh=false 且缓存未过期时直接返回缓存，否则绕过缓存重新请求。
     *
     * @param callback 无论成功失败都会通知。
     */
    public void requestTunnelLines(boolean forceRefresh, TunnelLinesCallback callback) {
        // Example: lines cached at t and requested at t+240000 ms are fresh (240000 < 300000) and
        // are returned at once; at t+360000 ms a new request is made.
        boolean cacheFresh = cachedLines != null
                && (System.currentTimeMillis() - cachedLinesTime) < LINES_CACHE_TTL_MS;
        if (!forceRefresh && cacheFresh) {
            if (callback != null) {
                callback.onLinesResult(cachedLines, null);
            }
            return;
        }
        TunnelLinesReq req = new TunnelLinesReq();
        // A forced refresh also tells the HTTP layer not to use its own response cache. An
        // unforced refresh of stale lines keeps the request's default cache mode.
        if (forceRefresh) {
            req.setCacheMode(CacheMode.NO_CACHE);
        }
        HttpClient.get(req, new DataCallback<TunnelLinesResp>() {
            @Override
            public void onDataSuccess(TunnelLinesResp result) {
                // A null result is not cached but is still delivered, and bindClient then treats
                // it as having no lines.
                if (result != null) {
                    cachedLines = result;
                    cachedLinesTime = System.currentTimeMillis();
                }
                if (callback != null) {
                    callback.onLinesResult(result, null);
                }
            }

            @Override
            public void onDataError(String msg) {
                if (callback != null) {
                    callback.onLinesResult(null, msg);
                }
            }
        });
    }

    /**
     * 绑定代理：拉隧道线路、选线、启动本地代理并设置 WebView 代理覆盖。
     *
     * @param reset true 时先丢弃当前隧道并停止本地代理，再强制重拉线路走完整流程；
     *              false 且代理已就绪时直接回调 onReady。
     */
    public void bindClient(Object client, boolean reset, TunnelCallback callback) {
        // The client is recorded before the feature check, so even on an unsupported WebView it
        // stays in clients until unbindClient removes it.
        if (client != null) {
            clients.add(client);
        }
        if (!WebViewFeature.isFeatureSupported(WebViewFeature.PROXY_OVERRIDE)) {
            if (callback != null) {
                callback.onError("当前系统 WebView 不支持代理");
            }
            return;
        }

        // reset wipes the tunnel so the usability check below fails and a forced line fetch
        // follows. Without reset, a live override plus a running server means nothing needs to
        // start.
        if (reset) {
            currentTunnel = new TunnelConfig("", "");
            currentTunnelName = "";
            stopLocalProxy();
        } else if (proxyOverrideActive && proxyServer != null) {
            // 已就绪：直接复用
            if (callback != null) {
                callback.onReady(currentTunnelName);
            }
            return;
        }

        // The callback is queued before the in-progress check, so a bind made while another is
        // starting gets the same ready or error result.
        if (callback != null) {
            pendingCallbacks.add(callback);
        }
        if (proxyStarting) {
            return;
        }
        proxyStarting = true;

        // A still-usable tunnel skips the line fetch and the race. This is how a resume rebuild
        // with a healthy line restarts only the local proxy.
        if (currentTunnel.isUsable()) {
            startLocalProxy();
        } else {
            // Snapshot of the generation. If the last client unbinds before the lines arrive,
            // bindGen has moved on and the result is ignored.
            final int gen = bindGen;
            requestTunnelLines(reset, new TunnelLinesCallback() {
                @Override
                public void onLinesResult(TunnelLinesResp result, String error) {
                    if (gen != bindGen) {
                        return;
                    }
                    // A missing response, a missing list and an empty list all end the bind with
                    // the server's error text, or with a fixed message when there is none.
                    if (result == null || result.lines == null || result.lines.isEmpty()) {
                        onProxyFailed(TextUtils.isEmpty(error) ? "暂无可用隧道线路" : error);
                        return;
                    }
                    buildTunnels(result.lines);
                }
            });
        }
    }

    /**
     * 解绑。全部解绑后撤销代理覆盖并停止本地代理。
     */
    public void unbindClient(Object client) {
        if (client != null) {
            clients.remove(client);
        }
        // Teardown runs only once no client is left; a null argument just runs this emptiness
        // check.
        if (!clients.isEmpty()) {
            return;
        }
        // Bumping the generation invalidates every line, race and override result still in flight.
        // Clearing the queue means earlier bind callbacks are never answered.
        bindGen++;
        proxyStarting = false;
        pendingCallbacks.clear();
        clearProxyOverride();
        stopLocalProxy();
    }

    private void buildTunnels(List<TunnelLineResp> lines) {
        final int gen = bindGen;
        // Both race outcomes hop to the main looper, and they are dropped if an unbind happened in
        // between.
        TunnelRace.raceTunnels(lines, new TunnelRace.RaceCallback() {
            @Override
            public void onWinner(TunnelLineResp winner) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (gen != bindGen) {
                            return;
                        }
                        currentTunnel = new TunnelConfig(winner.tunnelUrl, winner.token);
                        // An empty line name falls back to the tunnel URL for the name reported to
                        // onReady.
                        currentTunnelName = TextUtils.isEmpty(winner.name) ? winner.tunnelUrl : winner.name;
                        startLocalProxy();
                    }
                });
            }

            @Override
            public void onFailure(String reason) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (gen != bindGen) {
                            return;
                        }
                        onProxyFailed(TextUtils.isEmpty(reason) ? "隧道线路全部不可用" : reason);
                    }
                });
            }
        });
    }

    private void startLocalProxy() {
        try {
            // An already running server is reused with its port; only a new server is started.
            if (proxyServer == null) {
                proxyServer = new LocalProxyServer(this, null);
                proxyPort = proxyServer.start();
            }
        } catch (IOException e) {
            // A failed start closes any half-built server so the next bind creates a new one.
            stopLocalProxy();
            onProxyFailed("本地代理启动失败");
            return;
        }
        // A single rule sends every URL (the * filter) through the local proxy on the loopback
        // address and the port that start returned.
        ProxyConfig config = new ProxyConfig.Builder()
                .addProxyRule("http://127.0.0.1:" + proxyPort, "*")
                .build();
        Executor executor = new Executor() {
            @Override
            public void execute(Runnable command) {
                mainHandler.post(command);
            }
        };
        final int gen = bindGen;
        try {
            // Set before the call, so an unbind that lands before the success callback still sends
            // a clear.
            proxyOverrideRequested = true;
            ProxyController.getInstance().setProxyOverride(config, executor, new Runnable() {
                @Override
                public void run() {
                    if (gen != bindGen) {
                        return;
                    }
                    // proxyOverrideActive only becomes true here, after the WebView accepted the
                    // override, and this is what lets later binds reuse the proxy directly.
                    proxyOverrideActive = true;
                    onProxyReady();
                }
            });
        } catch (Exception e) {
            stopLocalProxy();
            onProxyFailed("绑定 WebView 代理失败");
        }
    }

    /**
     * 发送代理清除，不等待回调。
     */
    private void clearProxyOverride() {
        if (!WebViewFeature.isFeatureSupported(WebViewFeature.PROXY_OVERRIDE)) {
            return;
        }
        if (!proxyOverrideActive && !proxyOverrideRequested) {
            return;
        }
        // Both flags drop before the call, so a second clear in a row returns early instead of
        // sending again.
        proxyOverrideActive = false;
        proxyOverrideRequested = false;
        try {
            Executor executor = new Executor() {
                @Override
                public void execute(Runnable command) {
                    mainHandler.post(command);
                }
            };
            ProxyController.getInstance().clearProxyOverride(executor, new Runnable() {
                @Override
                public void run() {

                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Leaves proxyOverrideRequested untouched, so a later clearProxyOverride still sends a clear
     * for an override set before the server stopped.
     */
    private void stopLocalProxy() {
        if (proxyServer != null) {
            proxyServer.close();
            proxyServer = null;
        }
        proxyPort = 0;
        proxyOverrideActive = false;
    }

    /**
     * App 回前台：有绑定方、非启动中、代理已生效时，在后台线程自检本地代理与线路；
     * 本地代理不通或后台过久则回主线程重建隧道。
     */
    private void onAppResumed() {
        // Reading and zeroing pausedAt means each stay in the background is checked at most once,
        // and a foreground event with no recorded background is ignored.
        long pausedAt0 = pausedAt;
        pausedAt = 0;
        // Skipped while nothing is bound, while a bind is in progress, or when no override is
        // live, since there is then no working tunnel to verify.
        if (pausedAt0 <= 0 || clients.isEmpty() || proxyStarting || !proxyOverrideActive || proxyServer == null) {
            return;
        }
        // elapsedRealtime keeps counting through deep sleep, so the gap reflects real time spent
        // in the background.
        final long backgroundMs = SystemClock.elapsedRealtime() - pausedAt0;
        final LocalProxyServer proxy = proxyServer;
        final TunnelConfig tunnel = currentTunnel; // 快照：线程执行期间 currentTunnel 可能被替换
        // Each resume takes a new sequence number; a rebuild posted by an older check sees a
        // mismatch and skips.
        final int seq = ++resumeSeq;
        // The checks below run on a separate named thread, keeping them off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean alive = proxy.selfCheck(1500);
                // 后台超过 5 分钟视为过期
                boolean stale = backgroundMs >= 300000L;
                // Example: 200 s in the background with a live proxy logs and returns. At 310 s
                // (310000 >= 300000) the tunnel counts as stale, and the line is retested even
                // though the proxy answers.
                if (alive && !stale) {
                    Log.i(TAG, "resume check: tunnel ok, background " + (backgroundMs / 1000)
                            + "s, tunnels=" + proxy.activeTunnelCount());
                    return;
                }
                // 复测当前线路，决定重建时是否沿用它
                boolean lineOk = tunnel.isUsable() && TunnelRace.testTunnel(tunnel.url, tunnel.token);
                final String summary = (alive ? "" : "local proxy dead; ") + "background " + (backgroundMs / 1000) + "s"
                        + (stale ? " (>= stale threshold)" : "")
                        + ", line " + (lineOk ? "ok" : "dead");
                final boolean lineOk2 = lineOk;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        rebuildStaleTunnel(seq, proxy, lineOk2, summary);
                    }
                });
            }
        }, "tunnel-resume-check").start();
    }

    /**
     * 自检不通后重建隧道，并把结果通知重建前的绑定方。
     *
     * <p>{@code lineOk} 为 true 时沿用当前线路，否则以 reset=true 强制重拉线路。
     */
    private void rebuildStaleTunnel(int seq, LocalProxyServer proxy, boolean lineOk, String summary) {
        // 自检期间状态已变化则放弃重建
        if (seq != resumeSeq || proxyServer != proxy || clients.isEmpty() || proxyStarting) {
            Log.i(TAG, "resume check: state changed, skip rebuild (" + summary + ")");
            return;
        }
        Log.i(TAG, "resume check: rebuild tunnel (" + summary + ")");
        // Copied before anything changes, so only clients bound when the rebuild started are told
        // the outcome.
        final List<Object> rebuildClients = new ArrayList<>(clients);
        // Stopping first also drops proxyOverrideActive, so the bindClient call below cannot take
        // its already-ready shortcut and restarts the proxy instead.
        stopLocalProxy();
        // With lineOk, the usable currentTunnel is kept and only the proxy restarts; otherwise
        // reset forces a fresh line fetch and race. A null client adds nothing to clients.
        bindClient(null, !lineOk, new TunnelCallback() {
            @Override
            public void onReady(String tunnelName) {
                notifyClients(rebuildClients, true, tunnelName);
            }

            @Override
            public void onError(String msg) {
                // 重建失败：撤销代理覆盖
                clearProxyOverride();
                notifyClients(rebuildClients, false, msg);
            }
        });
    }

    private void notifyClients(List<Object> targets, boolean alive, String summary) {
        for (Object client : targets) {
            // Skips clients that unbound during the rebuild and clients that do not implement
            // ResumeCheckListener.
            if (clients.contains(client) && client instanceof ResumeCheckListener) {
                ((ResumeCheckListener) client).onResumeChecked(alive, summary);
            }
        }
    }

    /**
     * 当前页为 http(s) 时检测是否有用户输入：无输入则刷新页面并记录刷新时刻，有输入则保留页面；
     * 非 http(s) 页面时执行 onSkipped。
     */
    public static void reloadIfNoUserInput(WebView webView, final Runnable onSkipped) {
        if (webView == null) {
            return;
        }
        String url = webView.getUrl();
        // Only web pages are probed; anything else, including a null or empty URL, goes to
        // onSkipped.
        if (!TextUtils.isEmpty(url) && (url.startsWith("https://") || url.startsWith("http://"))) {
            final WebView target = webView;
            target.evaluateJavascript(HAS_USER_INPUT_JS, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    // The script returns true when the focused element is editable or any visible
                    // form field differs from its default, and false on a script error.
                    // evaluateJavascript hands the result back as JSON, so only the text true
                    // keeps the page; false, null or any other value leads to a reload.
                    if ("true".equals(value)) { // 已有输入，不刷新
                        Log.i(TAG, "resume check: page has user input, keep it (no reload)");
                        return;
                    }
                    Log.i(TAG, "resume check: reload current page " + target.getUrl());
                    // The time is recorded before reloading so retryReloadAfterFailure can link a
                    // load failure to this reload.
                    lastReloadTimes.put(target, SystemClock.elapsedRealtime());
                    target.reload();
                }
            });
            return;
        }
        // Runs synchronously and only for non-web pages; a page kept because of user input does
        // not trigger it.
        if (onSkipped != null) onSkipped.run();
    }

    /**
     * 页面加载失败时的原生重载兜底：仅当该 WebView 在 60 秒内被自动刷新过时，延迟后再刷新一次。
     */
    public static void retryReloadAfterFailure(WebView webView) {
        if (webView == null) {
            return;
        }
        // remove makes the retry one-shot per recorded reload. The WeakHashMap keys also let the
        // entry of a WebView that is no longer referenced disappear.
        Long lastReloadAt = lastReloadTimes.remove(webView);
        // Example: a reload at 100000 ms and a failure at 130000 gives 30000, so a retry runs
        // after 3000 ms. A failure at 170000 gives 70000 > 60000, so there is no retry.
        if (lastReloadAt == null || SystemClock.elapsedRealtime() - lastReloadAt > 60 * 1000) {
            return;
        }
        Log.i(TAG, "resume check: reload after rebuild failed, retry once in " + RELOAD_FAILURE_RETRY_DELAY_MS + "ms");
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.reload();
            }
        }, RELOAD_FAILURE_RETRY_DELAY_MS);
    }

    private void onProxyReady() {
        proxyStarting = false;
        // Copy and clear before dispatching, so a callback that binds again queues into a fresh
        // list rather than the one being iterated.
        List<TunnelCallback> callbacks = new ArrayList<>(pendingCallbacks);
        pendingCallbacks.clear();
        for (TunnelCallback cb : callbacks) {
            cb.onReady(currentTunnelName);
        }
    }

    private void onProxyFailed(String message) {
        proxyStarting = false;
        List<TunnelCallback> callbacks = new ArrayList<>(pendingCallbacks);
        pendingCallbacks.clear();
        for (TunnelCallback cb : callbacks) {
            cb.onError(message);
        }
    }

    private static final String TAG = "TunnelWebProxy";

    /**
     * 失败后补刷新的延迟（毫秒）。
     */
    private static final long RELOAD_FAILURE_RETRY_DELAY_MS = 3000L;

    /**
     * 探测"用户是否已在当前页输入过"的 JS，返回 true/false。
     */
    private static final String HAS_USER_INPUT_JS =
            "(function(){try{var a=document.activeElement;"
                    + "if(a&&(a.isContentEditable||/^(INPUT|TEXTAREA|SELECT)$/.test(a.tagName)))return true;"
                    + "var els=document.querySelectorAll('input,textarea,select');"
                    + "for(var i=0;i<els.length;i++){var e=els[i],t=(e.type||'').toLowerCase();"
                    + "if(/^(hidden|submit|button|reset|image|file)$/.test(t))continue;"
                    + "if(t==='checkbox'||t==='radio'){if(e.checked!==e.defaultChecked)return true;continue;}"
                    + "if(e.tagName==='SELECT'){for(var j=0;j<e.options.length;j++){"
                    + "if(e.options[j].selected!==e.options[j].defaultSelected)return true;}"
                    + "continue;}if(e.value!==e.defaultValue)return true;}"
                    + "return false;}catch(x){return false;}})()";

}
