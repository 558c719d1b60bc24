/*
 * Keeps one TCP link to the IM server, run by a dedicated link thread that opens the socket, sends
 * the handshake and reads frames until the link fails, then asks the backoff whether and when to
 * try again. Outgoing packets go through a single writer thread, while received ones are decoded
 * and passed to every listener. The volatile state, socket, output stream and link-thread fields
 * are shared by the link thread, the writer thread, the monitor callback and callers. connect must
 * come first: it sets the endpoint and handshake and starts the thread, and send refuses
 * everything until the handshake answer sets ONLINE.
 */
package com.nortanex.imclient;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.nortanex.db.dao.ChatLinkDao;
import com.nortanex.imclient.client.IMState;
import com.nortanex.imclient.client.ImClientListener;
import com.nortanex.imclient.codec.TioPacketDecoder;
import com.nortanex.imclient.codec.TioPacketEncoder;
import com.nortanex.imclient.codec.TioStreamReader;
import com.nortanex.imclient.event.ImEventListener;
import com.nortanex.imclient.model.ImLine;
import com.nortanex.imclient.model.body.HeartbeatProbe;
import com.nortanex.imclient.model.body.wx.WxUserOperNtf;
import com.nortanex.imclient.quality.ConnMonitor;
import com.nortanex.imclient.quality.ReconnectBackoff;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.net.ChatListSaver;
import app.net.CommandMessage;
import app.net.DefaultEventBusBridge;
import app.net.EventBusBridge;
import app.net.SessionKeyStore;
import app.net.SyncResult;
import app.net.TioHandshake;
import app.net.TypingManager;

/**
 * The IM socket client: one TCP link to the IM server that carries {@link CommandMessage}s framed
 * as {@link com.nortanex.imclient.codec.ImFrame}. After the socket opens it sends the handshake;
 * the server's answer (600) puts the link online, starts the heartbeat of {@link ConnMonitor} and,
 * through the listeners, the chat sync. A lost link is reopened after the delays of
 * {@link ReconnectBackoff} while auto-reconnect is on.
 * <p>
 * Received packets go to every {@link ImClientListener}; {@link ImEventListener} is always one of
 * them and posts each body on the event bus ({@link #getEventBus()}).
 */
public class ImClient {

    private static final String TAG = "ImClient";
    /** The setting that names the IM server, as host:port. */
    public static final String SERVER_PROPERTY = "michat.im";
    /**
     * Bounds only the TCP connect in openAndRead; no read timeout is set, so a silent open link
     * ends only when the monitor's reportEvent or a failed send closes the socket.
     */
    private static final int CONNECT_TIMEOUT_MS = 10000;

    /**
     * Created eagerly and reached only through getInstance, since the constructor is private.
     */
    private static final ImClient instance = new ImClient();

    private final EventBusBridge eventBus = new DefaultEventBusBridge();
    private final ImClientListener eventListener = new ImEventListener();
    /**
     * Copy-on-write so the link thread and writer thread can iterate while callers add or remove
     * listeners; setListener also removes entries during its own loop, which this list type
     * allows.
     */
    private final List<ImClientListener> listeners = new CopyOnWriteArrayList<>();
    private final TioPacketEncoder encoder = new TioPacketEncoder();
    private final TioPacketDecoder decoder = new TioPacketDecoder();
    private final TioStreamReader reader = new TioStreamReader();
    private final ReconnectBackoff backoff = new ReconnectBackoff();
    /**
     * One thread, so queued packets reach the socket in the order send accepted them.
     */
    private final ExecutorService writer = Executors.newSingleThreadExecutor();

    /**
     * Read and written by several threads, hence volatile; only ONLINE lets send through.
     */
    private volatile IMState state = IMState.DISCONNECTED;
    private volatile boolean autoReconnect = true;
    private volatile Socket socket;
    private volatile OutputStream out;
    /**
     * The thread that owns the link; a link thread keeps running only while this still points to
     * itself, so clearing or replacing it stops the old thread.
     */
    private volatile Thread linkThread;
    private volatile ConnMonitor monitor;

    private TioHandshake handshake;
    private List<ImLine> lines = new ArrayList<>();
    /**
     * Set in connect and rewritten by the link thread when the backoff asks to switch lines.
     */
    private String host;
    private int port;

    public static ImClient getInstance() {
        return instance;
    }

    /** Tells the heartbeat monitor when the app goes to the background and back: probes run only in front. */
    private final Utils.OnAppStatusChangedListener appStatusListener = new Utils.OnAppStatusChangedListener() {
        @Override
        public void onForeground(Activity activity) {
            ConnMonitor m = monitor;
            if (m != null) {
                m.onForegroundChanged(true);
            }
        }

        @Override
        public void onBackground(Activity activity) {
            ConnMonitor m = monitor;
            if (m != null) {
                m.onForegroundChanged(false);
            }
        }
    };
    /**
     * Keeps the app status listener from being registered twice; it is only touched inside
     * synchronized connect.
     */
    private boolean appStatusRegistered;

    private ImClient() {
        // Added first and never removed, because removeListener and setListener both skip it.
        listeners.add(eventListener);
    }

    // ------------------ event bus and listeners ------------------

    /**
     * The one event bus of the IM layer: bodies of received packets, connection states and the
     * app's own events all travel on it.
     */
    public EventBusBridge getEventBus() {
        return eventBus;
    }

    public void addListener(ImClientListener listener) {
        // Duplicates are ignored, as judged by the list's contains.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ImClientListener listener) {
        if (listener != eventListener) {
            listeners.remove(listener);
        }
    }

    /**
     * Replaces every listener added from outside with this one; null leaves none (the event bus
     * listener stays).
     */
    public void setListener(ImClientListener listener) {
        for (ImClientListener l : listeners) {
            if (l != eventListener) {
                listeners.remove(l);
            }
        }
        addListener(listener);
    }

    // ------------------ link ------------------

    /**
     * Opens the link to the server that the setting {@value #SERVER_PROPERTY} names and signs in
     * with the session token. This is what the app calls once the user is logged in.
     *
     * @return false when the setting is missing or malformed
     */
    public boolean start(String token) {
        String address = System.getProperty(SERVER_PROPERTY);
        // Splitting at the last colon keeps any earlier colons in the host; an index of 0 or below
        // rejects both a missing colon and an empty host, so ":1" fails and "a:1" gives host "a"
        // and port 1.
        if (address == null || address.lastIndexOf(':') <= 0) {
            Log.w(TAG, "no IM server set in " + SERVER_PROPERTY);
            return false;
        }
        int colon = address.lastIndexOf(':');
        String serverHost = address.substring(0, colon);
        int serverPort;
        try {
            serverPort = Integer.parseInt(address.substring(colon + 1).trim());
        } catch (NumberFormatException e) {
            Log.w(TAG, "bad IM server " + address);
            return false;
        }
        // Built once per start; openAndRead resends this same handshake after every reconnect.
        TioHandshake hs = new TioHandshake.Builder(token, SessionKeyStore.getCachedKey(), Command.HANDSHAKE_REQ)
                .build();
        // the other side's typing (700, oper 56) is kept per chat for the chat screens
        TypingManager.getInstance().register();
        connect(serverHost, serverPort, hs);
        return true;
    }

    /**
     * Opens the link (closing any open one first); the handshake is sent each time the socket
     * opens.
     */
    public synchronized void connect(String host, int port, TioHandshake handshake) {
        // Stops the previous link thread first, so calling connect twice still leaves a single
        // thread.
        disconnect();
        this.host = host;
        this.port = port;
        this.handshake = handshake;
        this.autoReconnect = true;
        // A fresh connect starts the backoff from its first delay.
        backoff.reset();
        backoff.clearFailureStartTime();
        // the app connects right after login, in front
        if (monitor == null) {
            // Created once and kept across connects; the callback always reads the client's
            // current state.
            monitor = new ConnMonitor(new MonitorCallback(), true, true);
        }
        monitor.start();
        if (!appStatusRegistered) {
            AppUtils.registerAppStatusChangedListener(appStatusListener);
            appStatusRegistered = true;
        }
        // A new thread for every connect; it knows it is current by comparing linkThread with
        // itself.
        Thread t = new Thread(this::runLink, "im-link");
        linkThread = t;
        t.start();
    }

    /** Other endpoints to switch to when the link keeps failing (ImLine.findNextLine). */
    public void setLines(List<ImLine> lines) {
        // Copied so later changes to the caller's list do not affect line switching; null becomes
        // empty.
        this.lines = lines == null ? new ArrayList<>() : new ArrayList<>(lines);
    }

    /** Closes the link and stops reconnecting until the next connect. */
    public synchronized void disconnect() {
        Thread t = linkThread;
        // Clearing linkThread before closing the socket means the read that fails on close sees
        // the thread is no longer current, so it exits instead of reconnecting; the interrupt ends
        // a backoff sleep.
        linkThread = null;
        closeSocket();
        state = IMState.DISCONNECTED;
        if (t != null) {
            t.interrupt();
        }
    }

    public void setAutoReconnect(boolean autoReconnect) {
        this.autoReconnect = autoReconnect;
    }

    /** True once the server has answered the handshake and until the link is lost. */
    public boolean isConnected() {
        return state == IMState.ONLINE;
    }

    public IMState getState() {
        return state;
    }

    /** The heartbeat and link-quality monitor of the current link, or null before connect. */
    public ConnMonitor getMonitor() {
        return monitor;
    }

    /**
     * Each pass is one connect attempt plus its read loop, followed by the failure handling that
     * decides whether another pass runs.
     */
    private void runLink() {
        Thread self = Thread.currentThread();
        while (linkThread == self) {
            Exception failure = null;
            try {
                openAndRead(self);
            } catch (Exception e) {
                failure = e;
            }
            // CONNECTING here means the socket never opened, so the close callbacks are skipped; a
            // state changed by disconnect counts as open.
            boolean wasOpen = state != IMState.CONNECTING;
            if (linkThread == self) {
                // once disconnected, a newer link may own the socket and the state
                closeSocket();
                state = IMState.DISCONNECTED;
            }
            ConnMonitor m = monitor;
            if (m != null) {
                // The monitor hears of every lost attempt, including failed connects.
                m.onDisconnected();
            }
            if (wasOpen) {
                for (ImClientListener l : listeners) {
                    l.onTcpClosed();
                    l.onDisconnected();
                    l.onClose();
                }
            }
            // A replaced or disconnected thread stops after the close callbacks, before
            // onException and any retry.
            if (linkThread != self) {
                break;
            }
            Exception cause = failure != null ? failure : new IOException("link closed");
            for (ImClientListener l : listeners) {
                l.onException(cause);
            }
            // With auto-reconnect off, the first failure ends the thread after onException.
            if (!autoReconnect) {
                break;
            }
            long now = SystemClock.elapsedRealtime();
            ReconnectBackoff.Decision decision = backoff.nextDecision(now);
            // The failure time is recorded on every failure; connect and the handshake answer both
            // clear it along with the delays.
            backoff.setFailureStartTime(now);
            Log.i(TAG, "link lost: " + cause + " -> " + decision);
            // Giving up marks the monitor disconnected, sends onFailure and ends the thread; only
            // a new connect starts again.
            if (decision.stop) {
                if (m != null) {
                    m.setDisconnected(true);
                }
                for (ImClientListener l : listeners) {
                    l.onFailure(cause);
                }
                break;
            }
            if (decision.switchLine) {
                // When findNextLine gives null, the same host and port are retried.
                ImLine next = ImLine.findNextLine(lines, host, port);
                if (next != null) {
                    host = next.host;
                    port = next.port;
                }
            }
            try {
                Thread.sleep(decision.delayMs);
            } catch (InterruptedException e) {
                // An interrupt here comes from disconnect, so the loop ends.
                break;
            }
        }
    }

    /**
     * Returns normally only when this thread is no longer current; every other ending is an
     * exception, such as a failed connect, end of stream, bad frame length or closed socket.
     */
    private void openAndRead(Thread self) throws Exception {
        state = IMState.CONNECTING;
        for (ImClientListener l : listeners) {
            l.onConnecting();
        }
        Socket s = new Socket();
        // Published before connecting so closeSocket, called from disconnect, can abort a connect
        // in progress.
        socket = s;
        s.setTcpNoDelay(true);
        s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
        // If disconnect happened during the connect, this thread closes only its own socket and
        // leaves the shared out and state to whoever is current.
        if (linkThread != self) {
            s.close();
            return;
        }
        out = s.getOutputStream();
        // Already a DataInputStream, so the reader uses it directly instead of wrapping it for
        // every frame.
        InputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
        state = IMState.CONNECTED;
        for (ImClientListener l : listeners) {
            l.onOpen();
            l.onTcpOpened();
        }
        if (handshake != null) {
            // Written directly on the link thread, not queued, because send refuses packets until
            // ONLINE; the handshake is therefore always the first packet on a new socket.
            write(handshake.toPacket());
        }
        while (linkThread == self) {
            ByteBuffer frame = reader.read(in);
            for (ImClientListener l : listeners) {
                // Each listener gets its own duplicate, so moving a position cannot change what
                // the decoder reads.
                l.onMessage(frame.duplicate());
                l.onBytes(frame.duplicate());
            }
            CommandMessage packet;
            try {
                packet = decoder.decode(frame);
            } catch (Exception e) {
                Log.w(TAG, "undecodable packet: " + e);
                // A frame that fails to decode, including bad JSON, is skipped and the link stays
                // up; a bad length from the reader instead ends the link.
                continue;
            }
            receive(packet);
        }
    }

    private void receive(CommandMessage packet) {
        short command = packet.getCommand();
        // Heartbeat answers feed the monitor and onPong and stop here, so they never reach
        // handleDispatch or onPacket.
        if (command == Command.HEARTBEAT) {
            ConnMonitor m = monitor;
            if (m != null && packet.getBody() instanceof HeartbeatProbe) {
                m.onHeartbeatProbe((HeartbeatProbe) packet.getBody());
            }
            for (ImClientListener l : listeners) {
                l.onPong(packet);
            }
            return;
        }
        if (command == Command.HANDSHAKE_RESP) {
            // ONLINE is set before the listeners run, so a listener reacting to the answer can
            // already send; resetting the backoff makes the next loss start from its first delay.
            state = IMState.ONLINE;
            backoff.reset();
            backoff.clearFailureStartTime();
            ConnMonitor m = monitor;
            if (m != null) {
                m.setDisconnected(false);
                m.onConnected();
            }
        }
        for (ImClientListener l : listeners) {
            // A listener that throws is logged, and the rest still get the packet.
            try {
                l.handleDispatch(packet);
                l.onPacket(packet);
            } catch (RuntimeException e) {
                Log.e(TAG, "listener failed on " + packet, e);
            }
        }
    }

    // ------------------ sending ------------------

    /**
     * Queues the packet for the socket.
     *
     * @return false when the link is not online, so nothing is sent
     */
    public boolean send(CommandMessage packet) {
        // A null packet returns false without any callback; a packet refused while offline goes to
        // every listener's handleError.
        if (packet == null || !isConnected()) {
            if (packet != null) {
                for (ImClientListener l : listeners) {
                    l.handleError(packet);
                }
            }
            return false;
        }
        // True only means queued: a later write failure calls handleError and closes the socket,
        // which fails the link thread's read and leads to a reconnect.
        writer.execute(() -> {
            try {
                write(packet);
            } catch (IOException e) {
                Log.w(TAG, "send failed: " + e);
                for (ImClientListener l : listeners) {
                    l.handleError(packet);
                }
                closeSocket();
            }
        });
        return true;
    }

    private void write(CommandMessage packet) throws IOException {
        // Read once, so a concurrent closeSocket cannot clear it during this write.
        OutputStream o = out;
        if (o == null) {
            throw new IOException("not connected");
        }
        ByteBuffer buf = encoder.encode(packet);
        // Locks the executor object so the link thread's handshake and the writer thread's packets
        // never interleave their bytes.
        synchronized (this.writer) {
            // The encoder returns a flipped heap buffer, so its array from position for remaining
            // bytes is exactly one frame.
            o.write(buf.array(), buf.arrayOffset() + buf.position(), buf.remaining());
            o.flush();
        }
        for (ImClientListener l : listeners) {
            // Runs only after a successful flush: heartbeats report onPing and all other packets
            // report handleAck.
            if (packet.getCommand() == Command.HEARTBEAT) {
                l.onPing(packet);
            } else {
                l.handleAck(packet);
            }
        }
    }

    /**
     * Callable from any thread: fields are cleared before closing so others stop using them,
     * closing wakes the link thread's blocked read, and close errors are ignored.
     */
    private void closeSocket() {
        Socket s = socket;
        socket = null;
        out = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    // ------------------ notices handled here ------------------

    /**
     * Applies a user operation notice (700) to the local data: a friend removed (oper 5) or a chat
     * deleted takes its chat link off the chat list, a chat pinned or muted sets its flag, and the
     * chat list is told. The notice itself reaches the screens through the event bus.
     */
    public void handle(WxUserOperNtf ntf) {
        // Notices without a chat link id are dropped.
        if (ntf == null || ntf.chatlinkid == null) {
            return;
        }
        // "1" gives flag 1 and anything else, null included, gives 2, so a notice with operbizdata
        // "0" stores 2.
        int flag = "1".equals(ntf.operbizdata) ? 1 : 2;
        if (ntf.oper == 5 || ntf.oper == WxUserOperNtf.CHAT_DELETED) {
            ChatLinkDao.deleteById(ntf.chatlinkid);
        } else if (ntf.oper == WxUserOperNtf.CHAT_TOP) {
            ChatLinkDao.updateFlag(ntf.chatlinkid, flag);
        } else if (ntf.oper == WxUserOperNtf.CHAT_NODISTURB) {
            ChatLinkDao.setNoDisturb(ntf.chatlinkid, flag);
        } else {
            // Other operations change nothing here and post no result.
            return;
        }
        // the chat list reloads from the table
        SyncResult changed = new SyncResult();
        // Posted only after a row was changed.
        changed.setSynced(true);
        ChatListSaver.postResult(changed);
    }

    private class MonitorCallback implements ConnMonitor.ConnMonitorCallback {
        @Override
        public boolean isOnline() {
            return isConnected();
        }

        @Override
        public boolean isProbeAllowed(long token) {
            // Sends the probe itself and answers whether it was queued, which is false whenever
            // the link is not ONLINE.
            return send(new CommandMessage(Command.HEARTBEAT, new HeartbeatProbe(token)));
        }

        @Override
        public IMState getImState() {
            return state;
        }

        @Override
        public void reportEvent(String message) {
            // The link is dead: drop the socket, and the link thread reconnects.
            Log.w(TAG, message);
            // Only the socket is closed; auto-reconnect and the backoff decide what follows.
            closeSocket();
        }

        @Override
        public void logEvent(String message) {
            Log.i(TAG, message);
        }

        @Override
        public void sendMessage(Object message) {
            // Sticky, so a subscriber that registers later still receives the latest monitor
            // message.
            eventBus.postSticky(message);
        }
    }
}
