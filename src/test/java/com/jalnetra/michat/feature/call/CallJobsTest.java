/*
 * Drives a one-to-one voice call end to end under Robolectric: Alice's chat screen starts the call
 * screen, while Bob is played by a raw IM socket that reads the signalling notices and answers
 * them by hand. setUp must log Alice in and bring the IM client to connected before any screen
 * opens, and tearDown undoes that in reverse order, since ImClient and CallManager are shared
 * singletons that outlive one test. The second test checks the SDP bitrate rewriter alone, with no
 * server involved. waitFor is the only clock here: it polls and pumps the main looper so posted
 * callbacks run.
 */
package com.jalnetra.michat.feature.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalnetra.michat.AppLogin;
import com.jalnetra.michat.BareImSocket;
import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.session.SessionJobsTest;
import com.jalnetra.michat.feature.session.common.SessionFragment;
import com.jalnetra.michat.feature.session.p2p.P2PSessionActivity;
import com.jalnetra.michat.server.StubData;
import com.jalnetra.michat.server.StubServer;
import com.jalnetra.michat.server.im.ImModule;
import com.jalnetra.michat.server.im.ImStore;
import com.nortanex.imclient.Command;
import com.nortanex.imclient.ImClient;
import com.nortanex.imclient.client.IMState;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.net.AppConfig;
import app.net.CookieUtils;
import app.net.SdpBitrateMunger;
import app.net.ServerConfig;

/**
 * Alice calls Bob from the chat's voice call action; the call is signalled through the IM stand-in (Bob is a
 * bare socket), connects once the offer/answer and ICE are exchanged, and Alice's hang-up reaches Bob.
 */
@RunWith(RobolectricTestRunner.class)
public class CallJobsTest {
    private StubServer server;
    private StubData.User alice;
    private StubData.User bob;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        // The stub server picks its own address on start; pointing ServerConfig at it sends every
        // app request there.
        ServerConfig.setBaseUrl(server.start());
        alice = server.data().addUserWithPassword("alice", "pw123456", "Alice");
        bob = server.data().addUserWithPassword("bob", "pw123456", "Bob");
        server.data().makeFriends(alice, bob);
        AppLogin.login(server, alice);
        // as login does: the IM client starts with the session cookie
        ImClient.getInstance().start(CookieUtils.getSessionCookie());
        // Screens opened later expect a live IM link, so setup blocks until the client reports
        // connected; waitFor gives up silently after about five seconds (100 rounds of 50 ms).
        waitFor(() -> ImClient.getInstance().isConnected());
        // the server's config switches the call actions on
        AppConfig.ConfigValues.values = Collections.singletonMap("app.video.is.open.flag", "1");
    }

    @After
    public void tearDown() throws Exception {
        // The config map is reset first so the call actions don't stay switched on for later
        // tests.
        AppConfig.ConfigValues.values = null;
        ImClient.getInstance().disconnect();
        // The client is brought to DISCONNECTED before anything is stopped, so the order is client
        // first, then the IM module's server, then the HTTP stub.
        waitFor(() -> ImClient.getInstance().getState() == IMState.DISCONNECTED);
        ImModule.server().stop();
        server.stop();
        // Clears the system property named by ImClient.SERVER_PROPERTY so a later test starts
        // without it.
        System.clearProperty(ImClient.SERVER_PROPERTY);
        // The short sleep and looper idle let callbacks still being posted from background threads
        // run now rather than inside the next test.
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void voiceCallFromChat() throws Exception {
        // try-with-resources closes Bob's socket even when an assertion fails.
        try (BareImSocket bobApp = new BareImSocket(server, bob)) {
            // The chat is opened with Bob by passing his id, as a string, under uid.
            P2PSessionActivity page = Robolectric.buildActivity(P2PSessionActivity.class,
                    new Intent().setClassName("com.jalnetra.michat", P2PSessionActivity.class.getName())
                            .putExtra("uid", String.valueOf(bob.id))).setup().get();
            // The actions panel lives in the SessionFragment, so nothing can be tapped until that
            // fragment is attached and has a view.
            waitFor(() -> fragment(page) != null && fragment(page).getView() != null);
            SessionJobsTest.tapAction(page, R.string.voice_call);
            // The chat starts TioCallActivity rather than showing the call itself; the test builds
            // that activity from the very intent the chat issued, so its extras are the real ones.
            Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(TioCallActivity.class.getName(), started.getComponent().getClassName());
            TioCallActivity screen = Robolectric.buildActivity(TioCallActivity.class, started).setup().get();
            TextView status = screen.findViewById(R.id.tv_call_status);
            // Before Bob replies, the status line must show the calling text.
            assertEquals(screen.getString(R.string.call_calling), status.getText().toString());

            // Bob is invited to a voice call and accepts it
            JSONObject invite = read(bobApp, Command.CALL_NTF);
            assertNotNull(invite);
            assertEquals(alice.id, invite.getLong("fromuid"));
            // The voice call's invite is checked to carry calltype 0.
            assertEquals(0, invite.getInt("calltype"));
            // The call id from the invite keys every later request and notice of this call.
            long id = invite.getLong("id");
            // result 1 accepts the invite, after which Alice's offer is expected.
            bobApp.send(Command.CALL_REPLY_REQ, "{\"id\":" + id + ",\"result\":1}");

            // Alice's offer arrives; Bob answers it with his description and a candidate
            JSONObject offer = read(bobApp, Command.CALL_OFFER_SDP_NTF);
            assertNotNull(offer);
            // Alice's offer must carry an audio media line since the call is voice only.
            assertTrue(offer.getString("sdp").contains("m=audio"));
            assertNotNull(read(bobApp, Command.CALL_OFFER_ICE_NTF));
            // Bob's answer is a minimal SDP with one opus audio line, followed by a single host
            // candidate on the loopback address.
            bobApp.send(Command.CALL_ANSWER_SDP_REQ, new JSONObject().put("id", id)
                    .put("sdp", "v=0\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=rtpmap:111 opus/48000/2\r\n").toString());
            bobApp.send(Command.CALL_ANSWER_ICE_REQ, new JSONObject().put("id", id).put("sdpMid", "0").put("sdpMLineIndex", 0)
                    .put("candidate", "candidate:1 1 udp 2122260223 127.0.0.1 50100 typ host").toString());
            // CONNECTED is reached asynchronously once the answer and candidate are applied, so
            // CallManager is polled rather than asserted at once.
            waitFor(() -> CallManager.getInstance().getState() == CallManager.CallState.CONNECTED);
            assertEquals(screen.getString(R.string.call_connected), status.getText().toString());

            // Alice hangs up; Bob is told the call ended
            screen.findViewById(R.id.tv_call_hangup).performClick();
            // The end notice must name the same call id and Alice as the one who hung up.
            JSONObject end = read(bobApp, Command.CALL_END_NTF);
            assertNotNull(end);
            assertEquals(id, end.getLong("id"));
            assertEquals(alice.id, end.getLong("hangupuid"));
            // Once Bob has read the end notice, the call screen must be finishing and CallManager
            // back to IDLE.
            assertTrue(screen.isFinishing());
            assertEquals(CallManager.CallState.IDLE, CallManager.getInstance().getState());
            // the call's record lands in the chat
            ImStore.ChatLink bobs = ImModule.server().getStore().linkOf(bob.id, 1, String.valueOf(alice.id));
            waitFor(() -> !ImModule.server().getStore().page(bobs, null, null, 1).isEmpty());
            // The newest entry, fetched as a page of one, must have ct 10.
            assertEquals(10, ImModule.server().getStore().page(bobs, null, null, 1).get(0).ct);
        }
    }

    /** The bitrate goes into the codec's fmtp line, or a new fmtp line right after its rtpmap. */
    @Test
    public void sdpBitrate() {
        String sdp = "m=audio 9 RTP 111\r\na=rtpmap:111 opus/48000/2\r\nm=video 9 RTP 96\r\n"
                + "a=rtpmap:96 VP8/90000\r\na=fmtp:96 profile=0\r\n";
        // Worked: audio at 32 becomes maxaveragebitrate=32000 on a new fmtp line placed right
        // after opus's rtpmap, since the audio section has no fmtp line.
        String audio = SdpBitrateMunger.setCodecBitrate("opus", false, sdp, 32);
        assertTrue(audio.contains("a=rtpmap:111 opus/48000/2\r\na=fmtp:111 maxaveragebitrate=32000\r\n"));
        // Video at 1000 keeps the existing fmtp:96 line and appends x-google-start-bitrate=1000
        // after a semicolon; the input is the audio result, so both edits stack.
        String video = SdpBitrateMunger.setCodecBitrate("VP8", true, audio, 1000);
        assertTrue(video.contains("a=fmtp:96 profile=0; x-google-start-bitrate=1000\r\n"));
        // A codec absent from the SDP leaves the text exactly unchanged.
        assertEquals(sdp, SdpBitrateMunger.setCodecBitrate("H264", true, sdp, 1000));
    }

    private static SessionFragment fragment(P2PSessionActivity page) {
        // Returns the first SessionFragment found, or null while the activity hasn't added one
        // yet.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof SessionFragment) {
                return (SessionFragment) f;
            }
        }
        return null;
    }

    /** The next notice of the kind that Bob's socket got (other frames are skipped). */
    private static JSONObject read(BareImSocket bobApp, short command) throws Exception {
        String body = bobApp.next(command);
        // A missing body stays null so the callers' assertNotNull reports it instead of a parse
        // error.
        return body == null ? null : new JSONObject(body);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times with 50 ms sleeps, idling the main looper after each so work
        // posted by the IM and network threads runs; it never throws on timeout, so the assertion
        // after each call is what fails.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
