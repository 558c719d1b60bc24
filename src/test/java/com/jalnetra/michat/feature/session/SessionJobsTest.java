/*
 * Drives the chat screens end to end under Robolectric against StubServer: Alice is signed in over
 * HTTP and connected through ImClient, while Bob talks through a separate BareImSocket or through
 * form posts made with his own session cookie. Each test seeds messages directly into the server's
 * ImStore, opens a screen from the Intent the app itself would fire, and then taps, long-presses
 * or types on real views. Results are checked in three places: the frames Bob's socket receives,
 * what ImStore holds, and the rows of the message list's MsgAdapter. Background threads deliver
 * results, so every check after an action is preceded by waitFor, which polls while draining the
 * main looper. setUp and tearDown share the server, store and the two users, and they must run in
 * their shown order so that each test gets a fresh connection.
 */
package com.jalnetra.michat.feature.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.PopupMenu;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalnetra.michat.AppLogin;
import com.jalnetra.michat.BareImSocket;
import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.group.card.GroupCardActivity;
import com.jalnetra.michat.feature.group.info.GroupInfoActivity;
import com.jalnetra.michat.feature.session.common.action.model.base.BaseAction;
import com.jalnetra.michat.feature.session.common.adapter.MsgAdapter;
import com.jalnetra.michat.feature.session.common.adapter.model.TioMsgType;
import com.jalnetra.michat.feature.session.common.adapter.msg.TioMsg;
import com.jalnetra.michat.feature.session.group.GroupSessionActivity;
import com.jalnetra.michat.feature.session.history.ChatHistorySearchActivity;
import com.jalnetra.michat.feature.session.p2p.P2PSessionActivity;
import com.jalnetra.michat.feature.session.p2p.background.BackgroundListActivity;
import com.jalnetra.michat.feature.session.p2p.reports.ReportActivity;
import com.jalnetra.michat.feature.session.p2p.reports.ReportSelectActivity;
import com.jalnetra.michat.feature.session.readusers.MsgReadUsersActivity;
import com.jalnetra.michat.feature.share.msg.HistoryMsgActivity;
import com.jalnetra.michat.feature.share.msg.ShareMsgActivity;
import com.jalnetra.michat.feature.user.detail.UserDetailActivity;
import com.jalnetra.michat.feature.user.selectfriend.SelectFriendActivity;
import com.jalnetra.michat.server.StubData;
import com.jalnetra.michat.widget.emotion.EmojiPager3Adapter;
import com.jalnetra.michat.server.StubServer;
import com.jalnetra.michat.server.im.ImModule;
import com.jalnetra.michat.server.im.ImStore;
import com.nortanex.db.DbManager;
import com.nortanex.db.dao.ChatLinkDao;
import com.nortanex.imclient.Command;
import com.nortanex.imclient.client.IMState;
import com.nortanex.imclient.ImClient;
import com.nortanex.imclient.model.body.wx.WxFriendErrorNtf;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.net.AppConfig;
import app.net.CookieUtils;
import app.net.QuoteUtils;
import app.net.ServerConfig;
import okhttp3.Cookie;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Chat jobs through the session screens against the stand-in server: Alice is the app's user
 * (signed in over HTTP and the IM socket), Bob a second IM connection on a bare socket.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {
    /**
     * Started fresh for every test; its base URL is handed to ServerConfig so the app's HTTP calls
     * reach it.
     */
    private StubServer server;
    /**
     * The IM module's message store, used to seed history before a chat opens and to read back
     * what was sent or removed.
     */
    private ImStore store;
    private StubData.User alice;
    private StubData.User bob;

    /**
     * The order matters. The server is started and the base URL set before the login, and the
     * database is initialised before ImClient starts. ImClient reuses the session cookie the login
     * left behind, so its socket is authenticated as Alice.
     */
    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        ServerConfig.setBaseUrl(server.start());
        store = ImModule.server().getStore();
        // Both users share one password; they are made friends so the one-to-one chat and the
        // friend-only screens accept each other.
        alice = server.data().addUserWithPassword("alice", "pw123456", "Alice");
        bob = server.data().addUserWithPassword("bob", "pw123456", "Bob");
        server.data().makeFriends(alice, bob);
        // what login does once the user is known
        AppLogin.login(server, alice);
        // DbManager must be ready before the IM client starts, because the chat list written on
        // sync is read back later through ChatLinkDao.
        DbManager.init(RuntimeEnvironment.getApplication());
        ImClient.getInstance().start(CookieUtils.getSessionCookie());
        // waitFor gives up silently, so the assert on the next line is what fails the test if the
        // socket never connects.
        waitFor(() -> ImClient.getInstance().isConnected());
        assertTrue(ImClient.getInstance().isConnected());
    }

    @After
    public void tearDown() throws Exception {
        // Closes Alice's IM link first, so the server side can be stopped without a live client
        // still reading from it.
        ImClient.getInstance().disconnect();
        // the closed link's thread marks the client offline; the next test's link must come after
        waitFor(() -> ImClient.getInstance().getState() == IMState.DISCONNECTED);
        // The IM module's server is stopped before the HTTP server, and the system property read
        // by ImClient is cleared so the next setUp starts from its default.
        ImModule.server().stop();
        server.stop();
        System.clearProperty(ImClient.SERVER_PROPERTY);
        // a main-thread event post still queued when the test ends would leave the shared event
        // bus's poster waiting for ever
        Thread.sleep(100);
        // The short sleep lets background posts reach the main looper's queue; idling the looper
        // then runs them before the next test starts.
        ShadowLooper.idleMainLooper();
    }

    /** From Bob's page "send message" opens the chat; a typed text is stored and reaches Bob. */
    @Test
    public void sendTextFromFriendPage() throws Exception {
        // Bob's socket is opened before Alice sends, so the notice is delivered to a live
        // connection; try-with-resources closes it even when an assert fails.
        try (BareImSocket bobApp = new BareImSocket(server, bob)) {
            // The page is built from an explicit Intent carrying Bob's id and the known-friend
            // flag, so it shows the action for friends rather than for strangers.
            UserDetailActivity page = Robolectric.buildActivity(UserDetailActivity.class, new Intent()
                    .setClassName("com.jalnetra.michat", UserDetailActivity.class.getName())
                    .putExtra("userId", String.valueOf(bob.id)).putExtra("knownIsFriend", true)).setup().get();
            page.findViewById(R.id.tv_action).performClick();
            // next asserts that the tap started P2PSessionActivity and builds it from the very
            // Intent the page fired.
            P2PSessionActivity chat = next(page, P2PSessionActivity.class);
            // The input is looked up again only after the screen has finished building, since the
            // view can appear later than setup returns.
            waitFor(() -> chat.findViewById(R.id.editTextMessage) != null);
            EditText input = chat.findViewById(R.id.editTextMessage);
            input.setText("hello bob");
            chat.findViewById(R.id.buttonSendMessage).performClick();

            // readChat skips unrelated frames on Bob's socket until a FRIEND_CHAT_NTF arrives, so
            // this checks the delivered text, not only the local echo.
            assertEquals("hello bob", readChat(bobApp, Command.FRIEND_CHAT_NTF));
            // Alice's own link to Bob holds her sent copy; page with a limit of 1 returns the
            // newest message first, which is the one just sent.
            ImStore.ChatLink link = store.findLink(alice.id, 1, String.valueOf(bob.id));
            assertEquals("hello bob", store.page(link, null, null, 1).get(0).c);
            waitFor(() -> texts(chat).contains("hello bob"));
            assertEquals(List.of("hello bob"), texts(chat));
            // A successful send clears the input box.
            assertEquals("", input.getText().toString());
        }
    }

    /** Opening a chat shows the latest page; reaching the top loads the older rest. */
    @Test
    public void historyPages() throws Exception {
        // A link is looked up by owner, a kind number and a target id: kind 1 links take a user id
        // and kind 2 links take a group id. Bob's link to Alice is where his messages are stored.
        ImStore.ChatLink fromBob = store.findLink(bob.id, 1, String.valueOf(alice.id));
        // Twenty-five messages with times 1000 to 1024 ms, so their order is fixed however fast
        // the loop runs.
        for (int i = 0; i < 25; i++) {
            store.addMessage(fromBob, "m" + i, 1, 1000L + i, new ImStore.Msg[1]);
        }
        P2PSessionActivity chat = openChat();
        // The first page holds 20 rows, so of m0..m24 it shows the newest 20: 25 − 20 = 5, giving
        // m5 first and m24 last.
        waitFor(() -> texts(chat).size() >= 20);
        assertEquals("m5", texts(chat).get(0));
        assertEquals("m24", texts(chat).get(19));

        // Laying the list out 20000 px tall binds every row, including the top one, and binding
        // the top row is what triggers the request for the older page.
        layout(list(chat)); // binding the top rows asks for the older page
        // The older page adds the remaining five, m0..m4, in front of the first page, so the list
        // grows to 25 and starts at m0.
        waitFor(() -> texts(chat).size() == 25);
        assertEquals("m0", texts(chat).get(0));
        assertEquals(25, texts(chat).size());
    }

    /** Reply from the message menu; the sent text carries a quote of Bob's message, "]]" in it too. */
    @Test
    public void replyQuotesTheMessage() throws Exception {
        // One-slot arrays receive the message that addMessage stores, so its mid can be read back
        // after the call.
        ImStore.Msg[] lunch = new ImStore.Msg[1];
        // The text contains "[[" and "]]" on purpose, to check that the quote header survives
        // brackets inside the quoted summary.
        store.addMessage(store.findLink(bob.id, 1, String.valueOf(alice.id)), "lunch? [[12:30]]", 1, System.currentTimeMillis(), lunch);
        P2PSessionActivity chat = openChat();
        waitFor(() -> texts(chat).size() == 1);
        // menu long-presses row 0, Bob's only message, and returns the dialog it opens; the reply
        // entry puts the input into quote mode for that message.
        menu(chat, 0).findViewById(R.id.tv_reply).performClick();
        ((EditText) chat.findViewById(R.id.editTextMessage)).setText("sure");
        chat.findViewById(R.id.buttonSendMessage).performClick();

        ImStore.ChatLink link = store.findLink(alice.id, 1, String.valueOf(bob.id));
        // The page reaches 2 once Alice's reply is stored next to Bob's seeded message in her
        // link.
        waitFor(() -> store.page(link, null, null, 5).size() == 2);
        // parseQuote splits the stored text into the quoted mid, the nick, the summary and the
        // reply; each part is compared with what Bob's message held.
        QuoteUtils.QuoteInfo quote = QuoteUtils.parseQuote(store.page(link, null, null, 1).get(0).c);
        assertEquals(String.valueOf(lunch[0].mid), quote.mid);
        assertEquals("Bob", quote.nick);
        assertEquals("lunch? [[12:30]]", quote.summary);
        assertEquals("sure", quote.text);
    }

    /** Recall takes Alice's own message away for both, delete hides Bob's only for her; reopening shows the rest. */
    @Test
    public void recallAndDeleteFromMenu() throws Exception {
        // mine is Alice's link to Bob and his is Bob's link to Alice. Deleting touches only the
        // first; recalling touches both.
        ImStore.ChatLink mine = store.findLink(alice.id, 1, String.valueOf(bob.id));
        ImStore.ChatLink his = store.findLink(bob.id, 1, String.valueOf(alice.id));
        ImStore.Msg[] hi = new ImStore.Msg[1];
        ImStore.Msg[] oops = new ImStore.Msg[1];
        // The list order is start(0), hi(1), oops(2), bye(3); the positions passed to menu below
        // rely on this order.
        store.addMessage(his, "start", 1, System.currentTimeMillis(), new ImStore.Msg[1]);
        store.addMessage(his, "hi", 1, System.currentTimeMillis(), hi);
        store.addMessage(mine, "oops", 1, System.currentTimeMillis(), oops);
        store.addMessage(his, "bye", 1, System.currentTimeMillis(), new ImStore.Msg[1]);
        P2PSessionActivity chat = openChat();
        waitFor(() -> texts(chat).size() == 4);

        // Row 1 is Bob's "hi". The recall entry is hidden on other people's messages, so only
        // delete is offered.
        Dialog onHis = menu(chat, 1);
        assertEquals(View.GONE, onHis.findViewById(R.id.tv_withdraw).getVisibility());
        onHis.findViewById(R.id.tv_delete).performClick();
        // Row 2 is Alice's "oops". Recall removes it from the store and leaves a system tip
        // behind.
        menu(chat, 2).findViewById(R.id.tv_withdraw).performClick();
        // the recall leaves a system tip on both sides; the open chat reloads without the two messages
        waitFor(() -> texts(chat).contains("Alice 撤回了一条消息"));
        // "hi" is gone by Alice's delete and "oops" by recall; the tip comes last because it is
        // the newest entry.
        assertEquals(List.of("start", "bye", "Alice 撤回了一条消息"), texts(chat));
        assertNull(store.find(oops[0].mid));
        // Bob's side keeps start, hi and bye plus the tip, 3 + 1 = 4. The newest of them, first in
        // the page, is the system tip, which shows the delete never reached his copy.
        assertEquals(4, store.page(his, null, null, 5).size());
        assertTrue(store.page(his, null, null, 5).get(0).sys);

        // reopened, the chat's history page holds what is left for Alice
        chat.finish();
        P2PSessionActivity again = openChat();
        waitFor(() -> !texts(again).isEmpty());
        assertEquals(List.of("start", "bye", "Alice 撤回了一条消息"), texts(again));
    }

    /**
     * The card action picks a friend on its own screen; the card reaches Bob with Carol's name and
     * shows it in Alice's chat; tapped, it opens Carol's page.
     */
    @Test
    public void sendFriendCard() throws Exception {
        // Carol is a second friend of Alice, so the picker lists two people, Bob and Carol.
        StubData.User carol = server.data().addUserWithPassword("carol", "pw123456", "Carol");
        server.data().makeFriends(alice, carol);
        try (BareImSocket bobApp = new BareImSocket(server, bob)) {
            P2PSessionActivity chat = openChat();
            tapAction(chat, R.string.card);
            // The card action starts the picker for a result; the picker is built from that
            // Intent, and its result is then fed back by hand through receiveResult.
            Intent request = Shadows.shadowOf(chat).getNextStartedActivityForResult().intent;
            SelectFriendActivity pick = Robolectric.buildActivity(SelectFriendActivity.class, request).setup().get();
            RecyclerView friends = pick.findViewById(R.id.recyclerView);
            waitFor(() -> friends.getAdapter().getItemCount() == 2);
            layout(friends);
            // The two friends come back in an order the code does not fix, so Carol's row is found
            // by reading row 0's name.
            int carolRow = "Carol".equals(((TextView) friends.findViewHolderForAdapterPosition(0).itemView
                    .findViewById(R.id.tv_name)).getText().toString()) ? 0 : 1;
            friends.findViewHolderForAdapterPosition(carolRow).itemView.performClick();
            Shadows.shadowOf(chat).receiveResult(request, Shadows.shadowOf(pick).getResultCode(),
                    Shadows.shadowOf(pick).getResultIntent());

            // The card travels as JSON inside the "c" field; the check pins Carol's id, card type
            // "1" and her name.
            assertTrue(readChat(bobApp, Command.FRIEND_CHAT_NTF).contains("\"bizid\":\"" + carol.id + "\",\"cardtype\":\"1\",\"bizname\":\"Carol\""));
            assertTrue(store.page(store.findLink(alice.id, 1, String.valueOf(bob.id)), null, null, 1).get(0).c.contains("\"bizname\":\"Carol\""));
            waitFor(() -> types(chat).contains(TioMsgType.card));
            assertEquals(List.of(TioMsgType.card), types(chat));
            // tapCard returns the bubble's title and subtitle joined by a space, and its click on
            // the bubble starts Carol's detail page.
            assertEquals("Carol 个人名片", tapCard(chat, 0));
            assertEquals(String.valueOf(carol.id), next(chat, UserDetailActivity.class).getIntent().getStringExtra("userId"));
        }
    }

    /**
     * Alice sends her group's card from the group card action: Bob gets its name, her bubble shows it
     * and opens the group's chat. Bob's card of his own group shows on her side; her tap joins it as the
     * group link does, and opens it.
     */
    @Test
    public void groupCardOpensOrJoins() throws Exception {
        // Alice owns Hikers; Bob owns Climbers, and Alice is not yet a member of it, which is what
        // makes its card show a join dialog.
        StubData.Group hikers = server.data().createGroup(alice, "Hikers", List.of());
        StubData.Group climbers = server.data().createGroup(bob, "Climbers", List.of());
        try (BareImSocket bobApp = new BareImSocket(server, bob)) {
            P2PSessionActivity chat = openChat();
            tapAction(chat, R.string.group_card);
            // Unlike the friend card, the group card picker is started plainly, so
            // getNextStartedActivity returns it directly.
            Intent request = Shadows.shadowOf(chat).getNextStartedActivity();
            GroupCardActivity pick = Robolectric.buildActivity(GroupCardActivity.class, request).setup().get();
            RecyclerView groups = pick.findViewById(R.id.recyclerView);
            // The adapter is set only after the groups load, so it is checked for null before its
            // count; Alice belongs to one group, Hikers.
            waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 1);
            layout(groups);
            groups.findViewHolderForAdapterPosition(0).itemView.performClick();
            // The picker finishes itself after the tap; only then are its result code and Intent
            // final.
            waitFor(pick::isFinishing);
            Shadows.shadowOf(chat).receiveResult(request, Shadows.shadowOf(pick).getResultCode(),
                    Shadows.shadowOf(pick).getResultIntent());
            assertTrue(readChat(bobApp, Command.FRIEND_CHAT_NTF).contains("\"bizname\":\"Hikers\""));
            // Bob shares his group's card through the HTTP endpoint as his app would, and Alice's
            // open chat receives it as a second bubble.
            as(bob, "/mytio/chat/shareCard.tio_x", "cardid", climbers.id, "cardtype", "2", "uid", String.valueOf(alice.id));
            waitFor(() -> types(chat).size() == 2);

            // Alice is already in Hikers, so tapping its card opens the group chat straight away.
            assertEquals("Hikers 群名片", tapCard(chat, 0));
            waitFor(() -> Shadows.shadowOf(chat).peekNextStartedActivity() != null);
            assertEquals(hikers.id, next(chat, GroupSessionActivity.class).getIntent().getStringExtra("groupId"));
            // For Climbers the tap first shows a dialog; its positive button joins the group, and
            // only after the join does the chat open.
            assertEquals("Climbers 群名片", tapCard(chat, 1));
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_positiveBtn).performClick();
            waitFor(() -> Shadows.shadowOf(chat).peekNextStartedActivity() != null);
            // The server's member map now holds Alice, showing that the join went through before
            // the chat opened.
            assertTrue(climbers.members.containsKey(alice.id));
            assertEquals(climbers.id, next(chat, GroupSessionActivity.class).getIntent().getStringExtra("groupId"));
        }
    }

    /** Holding the talk button for over a second records a voice that is uploaded and reaches Bob. */
    @Test
    public void sendVoice() throws Exception {
        // Recording needs the audio permission granted on the application, otherwise the talk
        // button does not record.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        try (BareImSocket bobApp = new BareImSocket(server, bob)) {
            P2PSessionActivity chat = openChat();
            holdToTalk(chat);

            // holdToTalk holds for 1100 ms, which the app rounds to a one-second voice; the
            // "seconds" field in Bob's frame shows that value.
            assertTrue(readChat(bobApp, Command.FRIEND_CHAT_NTF).contains("\"seconds\":1"));
            waitFor(() -> types(chat).contains(TioMsgType.audio));
            assertEquals(List.of(TioMsgType.audio), types(chat));
        }
    }

    /** A file Bob sent is downloaded and opened when Alice taps it. */
    @Test
    public void openFileMessage() throws Exception {
        // The file's bytes are stored at the URL path the message points to, so the download in
        // the app gets real content.
        StubData.StoredFile notes = new StubData.StoredFile();
        notes.name = "notes.txt";
        notes.bytes = "see you".getBytes();
        server.data().files.put("/upload/chat/1/notes.txt", notes);
        // The message's size, 7, matches the 7 bytes of "see you", and its filename gives the .txt
        // extension used to choose the type.
        store.addMessage(store.findLink(bob.id, 1, String.valueOf(alice.id)),
                "{\"url\":\"/upload/chat/1/notes.txt\",\"size\":7,\"filename\":\"notes.txt\"}", 3, 1000L, new ImStore.Msg[1]);
        // the file provider keeps the roots of the first test that used it, another test's files dir
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        P2PSessionActivity chat = openChat();
        waitFor(() -> texts(chat).size() == 1);
        layout(list(chat));
        // Tapping the content area of the file bubble downloads the file and then starts a viewer.
        list(chat).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fl_content).performClick();
        Intent[] view = new Intent[1];
        // The Intent is captured inside the condition, because getNextStartedActivity removes it
        // from the queue.
        waitFor(() -> (view[0] = Shadows.shadowOf(chat).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        // The MIME type comes from the .txt name, so the view Intent asks for text/plain.
        assertEquals("text/plain", view[0].getType());
    }

    /** Bob typing shows in the title of Alice's chat with him until he stops; Alice typing reaches Bob. */
    @Test
    public void typingShowsInTitle() throws Exception {
        try (BareImSocket bobApp = new BareImSocket(server, bob)) {
            P2PSessionActivity chat = openChat();
            TextView status = chat.findViewById(R.id.tv_customStatus);
            // The typing call names Bob's own link to Alice, the way his app would name the chat
            // he is typing in.
            String bobsChat = store.findLink(bob.id, 1, String.valueOf(alice.id)).id;
            // action 1 starts typing and action 0 stops it; the title's status line shows and
            // hides to match.
            as(bob, "/mytio/chat/typing.tio_x", "chatlinkid", bobsChat, "action", "1");
            waitFor(() -> status.getVisibility() == View.VISIBLE);
            assertEquals("正在输入...", status.getText().toString());
            as(bob, "/mytio/chat/typing.tio_x", "chatlinkid", bobsChat, "action", "0");
            waitFor(() -> status.getVisibility() == View.GONE);
            assertEquals(View.GONE, status.getVisibility());

            ((EditText) chat.findViewById(R.id.editTextMessage)).setText("h");
            // The notice reaches Bob as a USER_OPER_NTF whose operbizdata is "1".
            assertEquals("1", new JSONObject(bobApp.next(Command.USER_OPER_NTF)).getString("operbizdata"));
        }
    }

    /**
     * The title bar's search finds Bob's words by a keyword and its media tab lists his picture;
     * tapping a hit goes back to the chat, which marks that message.
     */
    @Test
    public void searchHistory() throws Exception {
        ImStore.ChatLink fromBob = store.findLink(bob.id, 1, String.valueOf(alice.id));
        ImStore.Msg[] picture = new ImStore.Msg[1];
        // Times 1000, 2000 and 3000 ms fix the order: text, picture, text. Only the second message
        // is not a plain text.
        store.addMessage(fromBob, "lunch at noon?", 1, 1000L, new ImStore.Msg[1]);
        store.addMessage(fromBob, "{\"url\":\"/upload/chat/1/p.jpg\"}", 6, 2000L, picture);
        store.addMessage(fromBob, "see you", 1, 3000L, new ImStore.Msg[1]);
        P2PSessionActivity chat = openChat();
        waitFor(() -> texts(chat).size() == 3);
        chat.getTitleBar().getSearchBtn().performClick();
        // The search screen is started for a result; its result is handed back to the chat below
        // by hand.
        Intent request = Shadows.shadowOf(chat).getNextStartedActivityForResult().intent;
        ChatHistorySearchActivity search = Robolectric.buildActivity(ChatHistorySearchActivity.class, request).setup().get();
        RecyclerView results = search.findViewById(R.id.recyclerView);
        ((EditText) search.findViewById(R.id.et_input)).setText("LUNCH");
        search.findViewById(R.id.tv_searchBtn).performClick();
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        layout(results);
        assertEquals("lunch at noon?", ((TextView) results.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_content)).getText().toString());

        // The media tab lists only the picture message, so its count is also 1.
        search.findViewById(R.id.tv_tab_media).performClick();
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        layout(results);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        Shadows.shadowOf(chat).receiveResult(request, Shadows.shadowOf(search).getResultCode(),
                Shadows.shadowOf(search).getResultIntent());
        // The chat reads the mid returned by the search and marks it as the message to jump to and
        // highlight.
        assertEquals(String.valueOf(picture[0].mid), ((MsgAdapter) list(chat).getAdapter()).getJumpHighlightMid());
    }

    /** Read-by: on her group message Alice sees that Bob, who opened the group, read it and Carol did not. */
    @Test
    public void groupMessageReaders() throws Exception {
        StubData.User carol = server.data().addUserWithPassword("carol", "pw123456", "Carol");
        // Bob owns Team, and Alice and Carol are members, so Alice's message has two possible
        // readers other than herself.
        StubData.Group group = server.data().createGroup(bob, "Team", List.of(alice, carol));
        store.addMessage(store.findLink(alice.id, 2, group.id), "meeting at 9", 1, System.currentTimeMillis(), new ImStore.Msg[1]);
        try (BareImSocket bobApp = new BareImSocket(server, bob)) {
            // Bob's app loads the group's newest page when he opens it
            bobApp.send(Command.GROUP_MSG_REQ, "{\"chatlinkid\":\"-" + group.id + "\"}");
            // Waiting for the answer makes sure the read is recorded before Alice opens the
            // readers list.
            bobApp.next(Command.GROUP_MSG_RESP);
            GroupSessionActivity chat = openGroup(group.id);
            waitFor(() -> texts(chat).size() == 1);
            menu(chat, 0).findViewById(R.id.tv_read_users).performClick();
            MsgReadUsersActivity readers = next(chat, MsgReadUsersActivity.class);
            TextView summary = readers.findViewById(R.id.tv_readSummary);
            waitFor(() -> summary.getText().length() > 0);
            // Of the two readers, Bob read the message and Carol did not, so the summary reports
            // one read and one unread.
            assertEquals("已读 1 人，未读 1 人", summary.getText().toString());
        }
    }

    /** Alice edits her text from the menu; it is replaced, marked edited, and reaches Bob under its id. */
    @Test
    public void editOwnMessage() throws Exception {
        // The message is fresh, so it is still inside the edit window.
        ImStore.Msg[] mine = new ImStore.Msg[1];
        store.addMessage(store.findLink(alice.id, 1, String.valueOf(bob.id)), "see you at 8", 1, System.currentTimeMillis(), mine);
        try (BareImSocket bobApp = new BareImSocket(server, bob)) {
            P2PSessionActivity chat = openChat();
            waitFor(() -> texts(chat).size() == 1);
            // The edit entry loads the message's text into the input, and the next send replaces
            // that message instead of adding a new one.
            menu(chat, 0).findViewById(R.id.tv_edit).performClick();
            EditText input = chat.findViewById(R.id.editTextMessage);
            assertEquals("see you at 8", input.getText().toString());
            input.setText("see you at 9");
            chat.findViewById(R.id.buttonSendMessage).performClick();

            JSONObject toBob = new JSONObject(bobApp.next(Command.FRIEND_CHAT_NTF));
            // Bob's frame carries the original mid, so his app can replace the existing message
            // instead of showing a new one.
            assertEquals(String.valueOf(mine[0].mid), toBob.getString("mid"));
            assertEquals("see you at 9", toBob.getString("c"));
            assertEquals("see you at 9", store.find(mine[0].mid).c);
            waitFor(() -> texts(chat).contains("see you at 9"));
            assertEquals(List.of("see you at 9"), texts(chat));
            layout(list(chat));
            // An edited message shows its edited mark once its row is bound.
            assertEquals(View.VISIBLE, list(chat).findViewHolderForAdapterPosition(0).itemView
                    .findViewById(R.id.tv_edited).getVisibility());
        }
    }

    /**
     * Multi-select: from the menu's 多选 Alice picks two messages and forwards them (to the share
     * screen, merged); picked again, two are deleted on her side only.
     */
    @Test
    public void multiSelectForwardAndDelete() throws Exception {
        ImStore.ChatLink his = store.findLink(bob.id, 1, String.valueOf(alice.id));
        // Three one-slot arrays collect the three stored messages, so their mids can be compared
        // with the Intent's extra.
        ImStore.Msg[][] msgs = new ImStore.Msg[3][1];
        for (int i = 0; i < 3; i++) store.addMessage(his, "m" + i, 1, System.currentTimeMillis(), msgs[i]);
        P2PSessionActivity chat = openChat();
        waitFor(() -> texts(chat).size() == 3);
        // Choosing 多选 from row 0's menu enters multi-select with row 0 already picked; a tap on
        // row 1 then adds it.
        menu(chat, 0).findViewById(R.id.tv_multi_choose).performClick();
        layout(list(chat));
        list(chat).findViewHolderForAdapterPosition(1).itemView.performClick();
        chat.findViewById(R.id.tv_multiForward).performClick();
        Intent share = Shadows.shadowOf(chat).getNextStartedActivity();
        assertEquals(ShareMsgActivity.class.getName(), share.getComponent().getClassName());
        // The picked mids are joined by commas in list order, for example "5,6" for rows 0 and 1.
        assertEquals(msgs[0][0].mid + "," + msgs[1][0].mid, share.getStringExtra("mids"));
        // After the forward the bottom input bar shows again, which means multi-select has ended.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.messageActivityBottomLayout).getVisibility());

        // The second round starts from row 1's menu and adds row 2, so m1 and m2 are deleted and
        // m0 is left.
        menu(chat, 1).findViewById(R.id.tv_multi_choose).performClick();
        layout(list(chat));
        list(chat).findViewHolderForAdapterPosition(2).itemView.performClick();
        chat.findViewById(R.id.tv_multiDelete).performClick();
        waitFor(() -> texts(chat).size() == 1);
        assertEquals(List.of("m0"), texts(chat));
        assertEquals(1, store.page(store.findLink(alice.id, 1, String.valueOf(bob.id)), null, null, 5).size());
        // Bob's link keeps all three, because this delete acts on Alice's side only.
        assertEquals(3, store.page(his, null, null, 5).size());
    }

    /** A chat record bubble opens the record's messages, with senders and times as the chat shows them. */
    @Test
    public void openChatRecord() throws Exception {
        ImStore.ChatLink his = store.findLink(bob.id, 1, String.valueOf(alice.id));
        ImStore.Msg[] first = new ImStore.Msg[1];
        // A fixed time, so the row's time text can be computed independently with the same
        // pattern.
        store.addMessage(his, "a", 1, 1_700_000_000_000L, first);
        // The record message's JSON lists the mids it holds and its chat mode; here it holds the
        // single message "a".
        store.addMessage(his, "{\"title\":\"聊天记录\",\"text\":\"Bob: a\",\"mids\":\"" + first[0].mid
                + "\",\"chatmode\":1}", 17, System.currentTimeMillis(), new ImStore.Msg[1]);
        P2PSessionActivity chat = openChat();
        waitFor(() -> texts(chat).size() == 2);
        layout(list(chat));
        list(chat).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fl_content).performClick();
        HistoryMsgActivity record = next(chat, HistoryMsgActivity.class);
        RecyclerView rows = record.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        layout(rows);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Bob", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The expected time is formatted with the default locale's "MM-dd HH:mm", the same pattern
        // and time zone the row uses.
        assertEquals(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(1_700_000_000_000L)),
                ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("a", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
    }

    /**
     * The emoji tab puts an emoji in the input, the face tab (eight faces, each its own picture)
     * sends a face; a GIF from Bob, added to the collection from its menu, is sent from the collection
     * tab. Bob gets both faces; Bob's gif_5 and Alice's gif_2 show as their faces in the chat.
     */
    @Test
    public void emotionPicker() throws Exception {
        // Row 0 is a GIF picture, 80 by 60, which is added to Alice's collection from its menu
        // below.
        store.addMessage(store.findLink(bob.id, 1, String.valueOf(alice.id)),
                "{\"url\":\"/upload/chat/1/hi.gif\",\"width\":80,\"height\":60}", 6, 1000L, new ImStore.Msg[1]);
        // Row 1 is Bob's face message naming gif_5.
        store.addMessage(store.findLink(bob.id, 1, String.valueOf(alice.id)), "{\"type\":0,\"name\":\"gif_5\"}", 15, 2000L, new ImStore.Msg[1]);
        try (BareImSocket bobApp = new BareImSocket(server, bob)) {
            P2PSessionActivity chat = openChat();
            waitFor(() -> texts(chat).size() == 2);
            menu(chat, 0).findViewById(R.id.tv_collect).performClick();
            chat.findViewById(R.id.emoji_button).performClick();
            // Opening the emoji panel posts its setup to the main looper; the short idle lets that
            // run before the pager is read.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            ViewPager pager = chat.findViewById(R.id.vp_emoji);
            ViewGroup tabs = chat.findViewById(R.id.ll_emotion_tabs);
            // tapCell measures and lays out the pager so its grid has cells, then taps cell 0 of
            // the first tab; the emoji's code text goes into the input and is not sent.
            tapCell(pager);
            assertEquals("[微笑]", ((EditText) chat.findViewById(R.id.editTextMessage)).getText().toString());

            tabs.getChildAt(1).performClick();
            // Tab 1 holds the faces. Cell 1 sends gif_2 straight away, with nothing going through
            // the input.
            tapCell(pager, 1);
            GridView faces = (GridView) pager.getChildAt(0);
            // The eight cells give eight distinct drawable ids, so no two faces share a picture.
            assertEquals(8, java.util.stream.IntStream.range(0, 8).map(i -> (int) faces.getItemAtPosition(i)).distinct().count());
            assertEquals("gif_2", new JSONObject(bobApp.next(Command.FRIEND_CHAT_NTF)).getJSONObject("faceEmotion").getString("name"));
            tabs.getChildAt(2).performClick();
            // Tab 2 switches the pager to the collection adapter; its one page holds the GIF
            // collected above.
            waitFor(() -> pager.getAdapter() instanceof EmojiPager3Adapter && pager.getAdapter().getCount() == 1);
            tapCell(pager);
            // The collected item is sent as a face message that keeps the picture's URL and size.
            JSONObject collected = new JSONObject(bobApp.next(Command.FRIEND_CHAT_NTF)).getJSONObject("faceEmotion");
            assertEquals("/upload/chat/1/hi.gif", collected.getString("url"));
            assertEquals(80, collected.getInt("width"));
            // The list holds the picture, Bob's gif_5, Alice's gif_2 and the collected GIF, four
            // rows in all.
            waitFor(() -> types(chat).size() == 4);
            assertEquals(List.of(TioMsgType.image, TioMsgType.faceEmotion, TioMsgType.faceEmotion, TioMsgType.faceEmotion), types(chat));
            layout(list(chat));
            ImageView received = picture(chat, 1);
            ImageView sent = picture(chat, 2);
            // faceColor compares the bound picture with the face resource by colour, since a face
            // resource's drawable is a GradientDrawable.
            assertEquals(faceColor(chat.getDrawable(R.drawable.chat_face_gif_5)), faceColor(received.getDrawable()));
            assertEquals(faceColor(chat.getDrawable(R.drawable.chat_face_gif_2)), faceColor(sent.getDrawable()));
            // each face shows at the bubble's size at least, not as a dot
            assertTrue(received.getHeight() >= received.getMinimumHeight() && sent.getHeight() >= sent.getMinimumHeight());
            // The collected GIF is loaded from its URL, so its row does not show a face's
            // GradientDrawable.
            assertFalse(picture(chat, 3).getDrawable() instanceof GradientDrawable);
        }
    }

    /**
     * Refusals show their reason and change nothing: an edit sent after the server's edit time, a
     * voice recorded in a group where Alice is muted.
     */
    @Test
    public void refusedSendsShowTheReason() throws Exception {
        // The server's edit time is set to "1", and the message below is stored 5000 ms in the
        // past, so the edit arrives too late and is refused.
        server.data().config.put("editMsgTime", "1");
        ImStore.Msg[] mine = new ImStore.Msg[1];
        store.addMessage(store.findLink(alice.id, 1, String.valueOf(bob.id)), "at 8", 1, System.currentTimeMillis() - 5000, mine);
        P2PSessionActivity chat = openChat();
        waitFor(() -> texts(chat).size() == 1);
        menu(chat, 0).findViewById(R.id.tv_edit).performClick();
        ((EditText) chat.findViewById(R.id.editTextMessage)).setText("at 9");
        chat.findViewById(R.id.buttonSendMessage).performClick();
        waitFor(() -> "已超过编辑时间".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已超过编辑时间", ShadowToast.getTextOfLatestToast());
        // The refused edit changes neither the store nor the list.
        assertEquals("at 8", store.find(mine[0].mid).c);
        assertEquals(List.of("at 8"), texts(chat));

        StubData.Group group = server.data().createGroup(bob, "Team", List.of(alice));
        // forbiddenflag 1 mutes the whole group; groupChanged pushes the change so Alice's app
        // sees it.
        group.forbiddenflag = 1;
        server.data().groupChanged(group);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        GroupSessionActivity team = openGroup(group.id);
        holdToTalk(team);
        waitFor(() -> "禁言中".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("禁言中", ShadowToast.getTextOfLatestToast());
        // Only system entries may remain in Alice's group link; the loop also passes when the page
        // is empty.
        for (ImStore.Msg m : store.page(store.findLink(alice.id, 2, group.id), null, null, 5)) assertTrue(m.sys);
    }

    /** A text typed in the group chat is stored and reaches the other member. */
    @Test
    public void groupMessageReachesMember() throws Exception {
        StubData.Group group = server.data().createGroup(bob, "Team", List.of(alice));
        try (BareImSocket bobApp = new BareImSocket(server, bob)) {
            // Bob's socket is opened first so the group notice reaches a live connection.
            GroupSessionActivity chat = openGroup(group.id);
            ((EditText) chat.findViewById(R.id.editTextMessage)).setText("hi team");
            chat.findViewById(R.id.buttonSendMessage).performClick();
            assertEquals("hi team", readChat(bobApp, Command.GROUP_CHAT_NTF));
            waitFor(() -> texts(chat).contains("hi team"));
            assertEquals(List.of("hi team"), texts(chat));
        }
    }

    /** Group info's chat background entry offers the album and the preset list by name; the second opens the list. */
    @Test
    public void groupBackgroundChoices() throws Exception {
        StubData.Group group = server.data().createGroup(bob, "Team", List.of(alice));
        // the group joins Alice's chat list on her next sync
        waitFor(() -> ImModule.server().requestSync(alice.id) && ChatLinkDao.findById("-" + group.id) != null);
        GroupSessionActivity chat = openGroup(group.id);
        chat.getTitleBar().getMoreBtn().performClick();
        GroupInfoActivity info = next(chat, GroupInfoActivity.class);
        // The background entry gets its listener only after the group info loads, so the wait is
        // on the listener and not on the view.
        waitFor(() -> info.findViewById(R.id.ll_changeBg).hasOnClickListeners());
        info.findViewById(R.id.ll_changeBg).performClick();
        Dialog choices = ShadowDialog.getLatestDialog();
        assertEquals("从相册选择", ((TextView) choices.findViewById(R.id.sex1)).getText().toString());
        assertEquals("选择背景图", ((TextView) choices.findViewById(R.id.sex2)).getText().toString());
        // The second choice opens the preset background list from the info screen.
        choices.findViewById(R.id.sex2).performClick();
        assertEquals(BackgroundListActivity.class.getName(),
                Shadows.shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    /** Bob mutes Alice; her open group chat shows the tip and puts its input away, and back when he lifts it. */
    @Test
    public void muteNoticeHidesInput() throws Exception {
        StubData.Group group = server.data().createGroup(bob, "Team", List.of(alice));
        GroupSessionActivity chat = openGroup(group.id);
        View input = chat.findViewById(R.id.messageActivityBottomLayout);
        // This mutes Alice alone; with "mode" set to "1" the same call lifts the mute again.
        as(bob, "/mytio/group/forbidden.tio_x", "groupid", group.id, "uid", String.valueOf(alice.id));
        waitFor(() -> input.getVisibility() == View.GONE);
        // The mute arrives as a system tip, the only row in the chat, and the input bar is hidden.
        assertEquals(List.of("Alice 已被禁言"), texts(chat));
        assertEquals(View.GONE, input.getVisibility());
        as(bob, "/mytio/group/forbidden.tio_x", "groupid", group.id, "uid", String.valueOf(alice.id), "mode", "1");
        waitFor(() -> input.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, input.getVisibility());
    }

    /** With mute-all on, a member's text is refused and not stored. */
    @Test
    public void mutedGroupRefusesMember() throws Exception {
        StubData.Group group = server.data().createGroup(bob, "Team", List.of(alice));
        group.forbiddenflag = 1;
        server.data().groupChanged(group);
        // The refusal never shows in the list, so an event bus subscriber catches the error notice
        // instead.
        ErrorListener errors = new ErrorListener();
        ImClient.getInstance().getEventBus().register(errors);
        try {
            GroupSessionActivity chat = openGroup(group.id);
            ((EditText) chat.findViewById(R.id.editTextMessage)).setText("let me talk");
            chat.findViewById(R.id.buttonSendMessage).performClick();
            waitFor(() -> errors.error != null);
            // The error code checked for a muted member is 2.
            assertEquals(2, errors.error.code);
            for (ImStore.Msg m : store.page(store.findLink(alice.id, 2, group.id), null, null, 5)) assertTrue(m.sys);
        } finally {
            // Unregistered in finally, so a failed assert does not leave a subscriber on the
            // shared bus for later tests.
            ImClient.getInstance().getEventBus().unregister(errors);
        }
    }

    /** The chat's "more" opens the report screens; a report typed there is stored. */
    @Test
    public void reportFromChat() throws Exception {
        P2PSessionActivity chat = openChat();
        chat.getTitleBar().getMoreBtn().performClick();
        PopupMenu more = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with menu item id 3, the report entry, because
        // the shadow popup does not dispatch clicks itself.
        Shadows.shadowOf(more).getOnMenuItemClickListener().onMenuItemClick(more.getMenu().findItem(3));
        ReportSelectActivity select = next(chat, ReportSelectActivity.class);
        // rl_speek picks the report reason, and the report form keeps the matching string as its
        // type.
        select.findViewById(R.id.rl_speek).performClick();
        ReportActivity report = next(select, ReportActivity.class);
        ((EditText) report.findViewById(R.id.text_edit)).setText("rude words");
        report.findViewById(R.id.btn_report).performClick();

        waitFor(() -> !server.data().reports.isEmpty());
        Map<String, String> stored = server.data().reports.get(0);
        // The report names the other person in the chat, Bob, as the reported user.
        assertEquals(String.valueOf(bob.id), stored.get("uid"));
        assertEquals(report.getString(R.string.report_speek), stored.get("reporttype"));
        assertEquals("rude words", stored.get("content"));
    }

    /** Quote headers: a header without a mid or "]]" is text; stacked headers strip one by one. */
    @Test
    public void quoteHeaderRules() {
        // Built once with mid "7": parsing gives back the reply "ok" and a quote count of 1.
        String once = QuoteUtils.buildQuote("7", "Bob", "hi", 0, null, "ok");
        assertEquals("ok", QuoteUtils.parseQuote(once).text);
        assertEquals(1, QuoteUtils.parseQuote(once).count);
        // A quote wrapped around another quote strips down to the inner reply in one call.
        assertEquals("ok", QuoteUtils.stripQuote(QuoteUtils.buildQuote("8", "A", "x", 1, null, once)));
        // A header whose JSON has no mid parses with an empty mid.
        assertEquals("", QuoteUtils.parseQuote("[[QUOTE:{\"nick\":\"a\"}]]x").mid);
        // Without the closing "]]" the header is not recognised, and the whole string is the text.
        assertEquals("[[QUOTE:{\"mid\":\"1\"}x", QuoteUtils.parseQuote("[[QUOTE:{\"mid\":\"1\"}x").text);
        // With a null mid no header is built and the reply comes back unchanged.
        assertEquals("ok", QuoteUtils.buildQuote(null, "Bob", "hi", 1, null, "ok"));
    }

    /** Edit window: 2 minutes for text, 5 for pictures; a message with no send time stays editable. */
    @Test
    public void editWindow() {
        long now = System.currentTimeMillis();
        // For text the window is 120,000 ms: 119,000 ms old is inside, and exactly 120,000 ms is
        // already outside.
        assertTrue(AppConfig.ConfigValues.isWithinEditWindow(now - 119_000L, false));
        assertFalse(AppConfig.ConfigValues.isWithinEditWindow(now - 120_000L, false));
        // Pictures get 300,000 ms, so 299,000 ms is still inside.
        assertTrue(AppConfig.ConfigValues.isWithinEditWindow(now - 299_000L, true));
        // A null send time is treated as editable.
        assertTrue(AppConfig.ConfigValues.isWithinEditWindow(null, false));
    }

    // ------------------ helpers ------------------

    public static class ErrorListener {
        /**
         * The bus delivers on another thread while the test polls, so volatile makes the stored
         * notice visible to the reader.
         */
        volatile WxFriendErrorNtf error;

        /**
         * The handler is public in a public static class so the event bus can find and call it.
         */
        @Subscribe
        public void onError(WxFriendErrorNtf ntf) {
            error = ntf;
        }
    }

    /** Opens the chat with Bob as the chat list and the friend pages do. */
    private P2PSessionActivity openChat() throws Exception {
        // start fires the same Intent the app uses elsewhere; the shadow application records it so
        // it can be built here.
        P2PSessionActivity.start(RuntimeEnvironment.getApplication(), String.valueOf(bob.id));
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        P2PSessionActivity chat = Robolectric.buildActivity(P2PSessionActivity.class, intent).setup().get();
        // Returns only once the list and its adapter exist, so texts and types can be read
        // straight away.
        waitFor(() -> list(chat) != null && list(chat).getAdapter() != null);
        return chat;
    }

    /**
     * Same steps as openChat, for a group id.
     */
    private GroupSessionActivity openGroup(String groupId) throws Exception {
        GroupSessionActivity.start(RuntimeEnvironment.getApplication(), groupId);
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GroupSessionActivity chat = Robolectric.buildActivity(GroupSessionActivity.class, intent).setup().get();
        waitFor(() -> list(chat) != null && list(chat).getAdapter() != null);
        return chat;
    }

    /**
     * Fails unless the activity last started from the given one is of the expected class, then
     * builds that activity from its Intent.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static RecyclerView list(Activity chat) {
        return chat.findViewById(R.id.messageListView);
    }

    private static List<String> texts(Activity chat) {
        List<String> texts = new ArrayList<>();
        RecyclerView list = list(chat);
        // A missing list or an adapter that is not a MsgAdapter yields an empty list, so it is
        // safe to poll before the chat has loaded.
        if (list != null && list.getAdapter() instanceof MsgAdapter) {
            // getContent reads each message's shown text, which for system tips is the tip's
            // wording.
            for (TioMsg msg : ((MsgAdapter) list.getAdapter()).getData()) texts.add(msg.getContent());
        }
        return texts;
    }

    private static List<TioMsgType> types(Activity chat) {
        List<TioMsgType> types = new ArrayList<>();
        // Unlike texts, the list itself is not checked for null, so the chat screen must already
        // be built.
        if (list(chat).getAdapter() instanceof MsgAdapter) {
            for (TioMsg msg : ((MsgAdapter) list(chat).getAdapter()).getData()) types.add(msg.getMsgType());
        }
        return types;
    }

    /** Opens the actions panel and taps the action with the title. */
    public static void tapAction(Activity chat, int titleId) {
        // Opens the actions panel, then idles the looper so its pager is filled before it is
        // measured.
        chat.findViewById(R.id.buttonMoreFunctionInText).performClick();
        ShadowLooper.idleMainLooper();
        ViewPager pager = chat.findViewById(R.id.viewPager);
        pager.measure(0, 0);
        // A 1000 by 600 layout is large enough that every action's cell exists, so child i is the
        // cell at position i.
        pager.layout(0, 0, 1000, 600);
        GridView grid = (GridView) pager.getChildAt(0);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 600);
        // the panel ignores a tap within 600 ms of the clock's start
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        for (int i = 0; i < grid.getCount(); i++) {
            // Every cell whose action has the given title is tapped; a title that matches nothing
            // taps nothing.
            if (((BaseAction) grid.getItemAtPosition(i)).titleId == titleId) grid.performItemClick(grid.getChildAt(i), i, i);
        }
    }

    /** Taps the card bubble at the position; what it shows: the name and the kind of card. */
    private static String tapCard(Activity chat, int position) {
        // Lays the list out first so the row at the position is bound and its view holder can be
        // found.
        layout(list(chat));
        View row = list(chat).findViewHolderForAdapterPosition(position).itemView;
        row.findViewById(R.id.fl_content).performClick();
        // Read after the click, from the same row that was tapped.
        return ((TextView) row.findViewById(R.id.tv_summaryTitle)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_summarySubtitle)).getText();
    }

    /** Holds the talk button for a little over a second (the shortest voice that is sent). */
    private static void holdToTalk(Activity chat) throws InterruptedException {
        // Switches the input to voice mode, which makes the talk button visible.
        chat.findViewById(R.id.buttonAudioMessage).performClick();
        View talk = chat.findViewById(R.id.audioRecord);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // 1100 ms, just over the one second needed before a voice is sent at all.
        Thread.sleep(1100);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** Taps the first cell of the picker's shown page. */
    private static void tapCell(ViewPager pager) {
        tapCell(pager, 0);
    }

    private static void tapCell(ViewPager pager, int position) {
        // Exact specs give the pager a real size; unspecified ones would leave its grid with no
        // cells to tap.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1000, 600);
        GridView grid = (GridView) pager.getChildAt(0);
        grid.layout(0, 0, 1000, 600);
        // The cell view and its position are passed together, the same way a real tap on the grid
        // reports them.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    private static ImageView picture(Activity chat, int position) {
        return list(chat).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_picture);
    }

    private static int faceColor(Drawable face) {
        // Works only on GradientDrawable faces; any other drawable makes the cast throw.
        return ((GradientDrawable) face).getColor().getDefaultColor();
    }

    private static void layout(RecyclerView list) {
        // 20000 px in height is enough to bind every row the tests create, so
        // findViewHolderForAdapterPosition never returns null for them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
    }

    /** Long-presses the message at the position and returns the menu that opens. */
    private static Dialog menu(Activity chat, int position) {
        RecyclerView list = list(chat);
        layout(list);
        // The long press goes to the bubble's content area, which is where the message menu is
        // attached.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.fl_content).performLongClick();
        return ShadowDialog.getLatestDialog();
    }

    /** The text of the next chat notice of the kind that Bob's socket got (other frames are skipped). */
    private static String readChat(BareImSocket bobApp, short command) throws Exception {
        // Blocks on Bob's socket until a frame of the given command arrives, then returns its "c"
        // string.
        return new JSONObject(bobApp.next(command)).getString("c");
    }

    /** A call to the server as another user (what that user's app sends); the answer's body. */
    private String as(StubData.User user, String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // fields are read as name/value pairs; an odd count makes the last index throw.
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        Request request = new Request.Builder().url(server.getBaseUrl() + path).post(form.build())
                .header("Cookie", StubServer.SESSION_COOKIE + "=" + server.data().login(user)).build();
        // try-with-resources closes the response after its body has been read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 100 polls of 50 ms, about five seconds. It returns silently either way, so
        // callers follow it with an assert.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Idling after every sleep runs the main-thread posts made by background threads,
            // which is what lets the condition change at all.
            ShadowLooper.idleMainLooper();
        }
    }
}
