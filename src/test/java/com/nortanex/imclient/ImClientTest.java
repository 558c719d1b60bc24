/*
 * Runs the shared ImClient singleton against ImStubServer, an in-process chat server on a local
 * port, and checks framing, handshake, heartbeat, reconnection, message delivery and chat sync.
 * Each test that needs a server starts one through startServer or ImModule.server() and keeps it
 * in the server field. tearDown stops that server after disconnecting the client and draining the
 * main looper. Tests wait with waitFor, which polls a condition while running main-looper tasks,
 * because the client reports through main-thread posts and EventBus. The friend-message test also
 * drives a second user over a bare socket with hand-written frames.
 */
package com.nortanex.imclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.jalnetra.michat.server.StubData;
import com.jalnetra.michat.server.StubServer;
import com.jalnetra.michat.server.im.ImModule;
import com.jalnetra.michat.server.im.ImStore;
import com.jalnetra.michat.server.im.ImStubServer;
import com.nortanex.db.DbManager;
import com.nortanex.db.dao.ChatLinkDao;
import com.nortanex.db.table.ChatList;
import com.nortanex.httpclient.HttpClient;
import com.nortanex.imclient.codec.TioPacketDecoder;
import com.nortanex.imclient.codec.TioPacketEncoder;
import com.nortanex.imclient.codec.TioStreamReader;
import com.nortanex.imclient.event.TioConnEvent;
import com.nortanex.imclient.model.body.wx.WxFriendChatReq;
import com.nortanex.imclient.model.body.wx.WxHistoryMsgResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import app.net.CommandMessage;
import app.net.CookieUtils;
import app.net.CurrentUser;
import app.net.PacketBuilder;
import app.net.ServerConfig;
import app.net.SessionKeyStore;
import app.net.TioHandshake;

@RunWith(RobolectricTestRunner.class)
public class ImClientTest {

    /**
     * Set by startServer or by the chat sync test; it stays null when a test starts no server,
     * which tearDown checks.
     */
    private ImStubServer server;

    @Before
    public void setUp() {
        // the chat sync that the handshake starts goes to loopback only (a closed port unless a
        // test serves it)
        ServerConfig.setBaseUrl("http://127.0.0.1:1");
    }

    @After
    public void tearDown() throws Exception {
        ImClient.getInstance().disconnect();
        // the closed link's main-thread event posts run now, or the shared event bus's poster
        // waits for ever in later classes
        waitFor(() -> ImClient.getInstance().getState() == com.nortanex.imclient.client.IMState.DISCONNECTED);
        // The short sleep gives the socket threads time to post their last events before the
        // looper is idled.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        if (server != null) {
            server.stop();
        }
        DbManager.release();
    }

    @Test
    public void packetRoundTripsThroughEncoderReaderAndDecoder() throws Exception {
        CommandMessage sent = PacketBuilder.build(new WxFriendChatReq("你好", 1001));
        // encode returns the whole frame as a ByteBuffer, and its remaining bytes are copied into
        // an array so the frame can be doubled.
        ByteBuffer frame = new TioPacketEncoder().encode(sent);
        byte[] bytes = new byte[frame.remaining()];
        frame.get(bytes);
        // two frames back to back: the reader must split them by the length field
        byte[] two = new byte[bytes.length * 2];
        System.arraycopy(bytes, 0, two, 0, bytes.length);
        System.arraycopy(bytes, 0, two, bytes.length, bytes.length);
        InputStream in = new ByteArrayInputStream(two);
        TioStreamReader reader = new TioStreamReader();
        TioPacketDecoder decoder = new TioPacketDecoder();
        for (int i = 0; i < 2; i++) {
            // Each pass reads exactly one frame off the shared stream, so the second pass starts
            // where the first frame ended.
            CommandMessage got = decoder.decode(reader.read(in));
            assertEquals(Command.FRIEND_CHAT_REQ, got.getCommand());
            WxFriendChatReq body = (WxFriendChatReq) got.getBody();
            assertEquals("你好", body.c);
            assertEquals(Integer.valueOf(1001), body.chatlinkid);
        }
        // a code the client does not know keeps its body as text
        CommandMessage unknown = decoder.decode(TioPacketEncoder.frame((short) 4242, "{\"a\":1}"));
        assertEquals("{\"a\":1}", unknown.getBody());
    }

    @Test
    public void handshakeGoesOnlineAndHeartbeatIsEchoed() throws Exception {
        ImStore store = startServer();
        store.putSession("tok-1", 1);
        // Token tok-1 maps to user 1, and the handshake is signed with the same cached key the
        // server was given.
        connect("tok-1");
        assertTrue("online", waitFor(() -> ImClient.getInstance().isConnected()));
        assertTrue(server.isOnline(1));
        // ConnMonitor probes once right after the handshake; the echoed probe gives an rtt
        assertTrue("pong", waitFor(() -> {
            TioConnEvent e = EventBus.getDefault().getStickyEvent(TioConnEvent.class);
            return e != null && e.pong && e.rtt >= 0;
        }));
    }

    @Test
    public void lostLinkIsReopenedAfterTheBackoffDelay() throws Exception {
        ImStore store = startServer();
        store.putSession("tok-r", 3);
        connect("tok-r");
        assertTrue(waitFor(() -> ImClient.getInstance().isConnected()));
        server.drop(3);
        assertTrue("lost", waitFor(() -> !ImClient.getInstance().isConnected()));
        // first retry after 3 s, with a new handshake
        assertFalse(waitFor(() -> server.isOnline(3), 2000));
        assertTrue("back", waitFor(() -> ImClient.getInstance().isConnected() && server.isOnline(3), 5000));
    }

    @Test
    public void handshakeWithUnknownTokenOrBadSignIsRefused() throws Exception {
        ImStore store = startServer();
        store.putSession("tok-2", 2);
        // The first attempt uses a token with no session. The second has the right token but a key
        // other than the server's, so its sign does not match.
        connect("no-such-session");
        // A false result here only means there was no connection within 1.5 seconds.
        assertFalse(waitFor(() -> ImClient.getInstance().isConnected(), 1500));
        ImClient.getInstance().connect("127.0.0.1", server.getPort(),
                new TioHandshake.Builder("tok-2", "wrong-key", Command.HANDSHAKE_REQ).build());
        assertFalse(waitFor(() -> ImClient.getInstance().isConnected(), 1500));
        assertFalse(server.isOnline(2));
    }

    @Test
    public void friendMessageReachesTheOtherUserAndHisChatList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DbManager.init(app);
        // CurrentUser is bob's id 12, matching the tok-b session the client connects with.
        CurrentUser.setId(12);
        ImStore store = startServer();
        store.putUser(11, "alice", null);
        store.putUser(12, "bob", null);
        store.putSession("tok-a", 11);
        store.putSession("tok-b", 12);
        ImStore.ChatLink aliceLink = store.linkFriends(11, 12);
        // aliceLink is alice's side of the friendship. bobLink is found from bob's side with bizid
        // 11, alice's id, and is where the message must show up.
        ImStore.ChatLink bobLink = store.linkOf(12, 1, "11");

        connect("tok-b");
        assertTrue(waitFor(() -> ImClient.getInstance().isConnected()));

        // alice is a bare socket speaking the same frames
        try (Socket alice = new Socket("127.0.0.1", server.getPort())) {
            OutputStream out = alice.getOutputStream();
            DataInputStream in = new DataInputStream(alice.getInputStream());
            // devicetype 2 here matches the 2 that sign puts into the hash, and the handshake
            // response is read before anything else is sent.
            write(out, Command.HANDSHAKE_REQ, "{\"token\":\"tok-a\",\"devicetype\":2,\"sign\":\""
                    + sign("tok-a") + "\",\"mobileInfo\":{\"devicetype\":2}}");
            assertEquals(Command.HANDSHAKE_RESP, TioPacketDecoder.command(new TioStreamReader().read(in)));
            write(out, Command.FRIEND_CHAT_REQ, "{\"c\":\"hi bob\",\"chatlinkid\":" + aliceLink.id + "}");
            // the sender gets her own copy on her link
            ByteBuffer own = new TioStreamReader().read(in);
            assertEquals(Command.FRIEND_CHAT_NTF, TioPacketDecoder.command(own));
            assertTrue(TioPacketDecoder.json(own).contains("\"chatlinkid\":\"" + aliceLink.id + "\""));

            // bob's client stored it in the chat list row of his link
            assertTrue("chat list row", waitFor(() -> {
                ChatList row = ChatLinkDao.findById(bobLink.id);
                return row != null && "hi bob".equals(row.getNickname());
            }));
            ChatList row = ChatLinkDao.findById(bobLink.id);
            assertEquals(1, row.getGender()); // one unread
            assertEquals("11", String.valueOf(row.getFlags())); // last sender

            // bob's history page (605) holds the message
            PageListener listener = new PageListener();
            EventBus.getDefault().register(listener);
            try {
                // Asks for older messages on bob's link, with null as the second argument; the
                // answer arrives on the event bus as a WxHistoryMsgResp.
                ImClient.getInstance().send(PacketBuilder.build(
                        com.nortanex.imclient.model.body.wx.WxFriendMsgReq.older(bobLink.id, null)));
                assertTrue(waitFor(() -> listener.page != null));
                assertEquals(1, listener.page.data.size());
                assertEquals("hi bob", listener.page.data.get(0).c);
            } finally {
                // Unregistered in finally so that the shared default EventBus keeps no listener
                // into later tests, even when an assertion fails.
                EventBus.getDefault().unregister(listener);
            }
        }
    }

    @Test
    public void handshakeStartsChatSyncWhichFillsTheChatListAndIsAcknowledged() throws Exception {
        DbManager.init(RuntimeEnvironment.getApplication());
        StubServer http = new StubServer();
        try {
            String base = http.start();
            StubData data = http.data();
            // carol and dave are friends and both belong to the group team, so the sync should
            // produce one friend row and one group row, which is the size of 2 awaited below.
            StubData.User carol = data.addUser("carol", "x", "carol");
            StubData.User dave = data.addUser("dave", "x", "dave");
            data.makeFriends(carol, dave);
            data.createGroup(carol, "team", Arrays.asList(carol, dave));
            String token = data.login(carol);
            CurrentUser.setId(carol.id);
            server = ImModule.server();
            ImStore store = server.getStore();
            ImStore.ChatLink toDave = store.findLink(carol.id, 1, String.valueOf(dave.id));
            // The message is added on dave's link to carol, so carol's friend row should show it
            // as one unread with dave's id.
            store.addMessage(store.findLink(dave.id, 1, String.valueOf(carol.id)), "see you", 1, 1000L, new ImStore.Msg[1]);

            ServerConfig.setBaseUrl(base);
            // The login token goes into HttpClient's cookie jar as tio_session for the stub's base
            // URL, and that is what CookieUtils.getSessionCookie then returns for start.
            HttpClient.getCookieJar().saveFromResponse(HttpUrl.get(base),
                    Arrays.asList(Cookie.parse(HttpUrl.get(base), "tio_session=" + token + "; Path=/")));

            assertTrue(ImClient.getInstance().start(CookieUtils.getSessionCookie()));

            // Waits for both rows and for the stub store to record a positive sync acknowledgement
            // for carol.
            assertTrue("synced", waitFor(() -> ChatLinkDao.findAll().size() == 2 && store.ackedSync(carol.id) > 0));
            ChatList friend = ChatLinkDao.findById(toDave.id);
            assertEquals("see you", friend.getNickname());
            assertEquals(1, friend.getGender());
            // The friend row's draft column holds the other user's id.
            assertEquals(String.valueOf(dave.id), friend.getDraft());
        } finally {
            http.stop();
            // The system property named by ImClient.SERVER_PROPERTY is cleared so it does not
            // reach later tests.
            System.clearProperty(ImClient.SERVER_PROPERTY);
        }
    }

    // ------------------ helpers ------------------

    public static class PageListener {
        /**
         * volatile because the subscriber may be called on a thread other than the test loop that
         * reads it.
         */
        volatile WxHistoryMsgResp page;

        @Subscribe
        public void onPage(WxHistoryMsgResp resp) {
            page = resp;
        }
    }

    private ImStore startServer() throws Exception {
        ImStore store = new ImStore();
        // The server checks handshake signs with the key the client will use, which is
        // SessionKeyStore's cached key.
        server = new ImStubServer(store, SessionKeyStore.getCachedKey());
        server.start();
        return store;
    }

    private void connect(String token) {
        ImClient.getInstance().connect("127.0.0.1", server.getPort(),
                new TioHandshake.Builder(token, SessionKeyStore.getCachedKey(), Command.HANDSHAKE_REQ).build());
    }

    private static String sign(String token) {
        // token + imei + deviceinfo + devicetype + cid + key, nulls as "null"
        return app.net.Md5Util.md5Hex(token + null + null + 2 + null + SessionKeyStore.getCachedKey());
    }

    private static void write(OutputStream out, short command, String json) throws Exception {
        // Copies the frame from the backing array up to its limit, so the buffer is taken to start
        // at index 0.
        ByteBuffer buf = TioPacketEncoder.frame(command, json);
        out.write(Arrays.copyOf(buf.array(), buf.limit()));
        out.flush();
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        return waitFor(condition, 5000);
    }

    /** Waits for the condition, running the main looper's tasks meanwhile. */
    private static boolean waitFor(BooleanSupplier condition, long ms) throws InterruptedException {
        // Returns false on timeout instead of failing, so tests can assert that something did not
        // happen; the condition is checked after each idle, and then 20 ms pass.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
