/*
 * Runs the group-send feature end to end against StubServer and its IM module. setUp creates
 * Alice, Bob and Carol, makes Bob and Carol Alice's friends, logs Alice in and starts ImClient
 * with the session cookie. The tests drive the real screens: the friend picker, the room picker it
 * opens for a result, and GroupSendSessionActivity. They then read the server-side ImStore to
 * confirm each recipient holds the message. waitFor drains the main looper between polls so posted
 * UI work and IM callbacks can run, and tearDown disconnects IM and waits for that before stopping
 * the server.
 */
package com.jalnetra.michat.yanxun.groupsend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnetra.michat.AppLogin;
import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.session.common.SessionFragment;
import com.jalnetra.michat.feature.session.groupsend.GroupSendSessionActivity;
import com.jalnetra.michat.server.StubData;
import com.jalnetra.michat.server.StubServer;
import com.jalnetra.michat.server.im.ImModule;
import com.jalnetra.michat.server.im.ImStore;
import com.jalnetra.michat.yanxun.groupsend.select.SelectRoomActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.nortanex.imclient.ImClient;
import com.nortanex.imclient.client.IMState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.net.CookieUtils;
import app.net.ServerConfig;

/**
 * The group-send job through its screens against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupSendJobsTest {
    private StubServer server;
    private StubData.User alice;
    private StubData.User bob;
    private StubData.User carol;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        ServerConfig.setBaseUrl(server.start());
        alice = server.data().addUserWithPassword("alice", "pw123456", "Alice");
        bob = server.data().addUserWithPassword("bob", "pw123456", "Bob");
        carol = server.data().addUserWithPassword("carol", "pw123456", "Carol");
        server.data().makeFriends(alice, bob);
        server.data().makeFriends(alice, carol);
        AppLogin.login(server, alice);
        // Started after login, so the session cookie read here belongs to Alice.
        ImClient.getInstance().start(CookieUtils.getSessionCookie());
    }

    @After
    public void tearDown() throws Exception {
        ImClient.getInstance().disconnect();
        // Waits for DISCONNECTED so the client is idle before the server stops under it.
        waitFor(() -> ImClient.getInstance().getState() == IMState.DISCONNECTED);
        server.stop();
        // System properties outlive the test in the same JVM, so this one is cleared for the next
        // setUp.
        System.clearProperty(ImClient.SERVER_PROPERTY);
        // a main-thread event post still queued when the test ends would leave the shared event
        // bus's poster waiting for ever
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
    }

    /** Tick two friends and a group, next step, send a text; each of them holds it. */
    @Test
    public void sendTextToPickedFriendsAndGroup() throws Exception {
        StubData.User dave = server.data().addUserWithPassword("dave", "pw123456", "Dave");
        // Dave is not Alice's friend, so he can only receive through the group Alice creates here.
        StubData.Group group = server.data().createGroup(alice, "Team", Arrays.asList(dave));
        SelectGroupSendActivity page = Robolectric.buildActivity(SelectGroupSendActivity.class,
                new Intent().setClassName("com.jalnetra.michat", SelectGroupSendActivity.class.getName())).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // header, B, Bob, C, Carol
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        // Measures and lays out by hand so the RecyclerView binds view holders for the positions
        // clicked below.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        // Positions 2 and 4 are Bob and Carol, past the header and the letter rows.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        TextView next = page.findViewById(R.id.tv_next_step);
        // The next-step label shows how many contacts are ticked.
        assertEquals("下一步(2)", next.getText().toString());
        // Laid out again so the row is rebound and shows its state after the clicks.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        assertTrue(((CheckBox) list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.checkBox)).isChecked());

        // the header's group row opens the room picker; its pick comes back to the list
        page.findViewById(R.id.ll_group).performClick();
        // The group row starts the room picker for a result; the intent it used is reused to build
        // that activity.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(page).getNextStartedActivityForResult();
        SelectRoomActivity rooms = Robolectric.buildActivity(SelectRoomActivity.class, pick.intent).setup().get();
        RecyclerView roomList = rooms.findViewById(R.id.recyclerView);
        // Team is the only group Alice is in.
        waitFor(() -> roomList.getAdapter().getItemCount() == 1);
        roomList.measure(0, 0);
        roomList.layout(0, 0, 1000, 2000);
        roomList.findViewHolderForAdapterPosition(0).itemView.performClick();
        rooms.<com.nortanex.androidutils.widget.WtTitleBar>findViewById(R.id.titleBar).getTvRight().performClick();
        // Delivers the room picker's result intent to the first page as its activity result.
        Shadows.shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, Shadows.shadowOf(rooms).getResultIntent());

        next.performClick();
        Intent chat = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(GroupSendSessionActivity.class.getName(), chat.getComponent().getClassName());
        // Friends are listed by user id and the group by its id with a leading minus, in the order
        // picked.
        assertEquals(Arrays.asList(String.valueOf(bob.id), String.valueOf(carol.id), "-" + group.id),
                chat.getStringArrayListExtra("chatLinkIds"));

        // Sending needs a live IM connection, so the session screen is built only after the client
        // connects.
        waitFor(() -> ImClient.getInstance().isConnected());
        GroupSendSessionActivity session = Robolectric.buildActivity(GroupSendSessionActivity.class, chat).setup().get();
        EditText input = session.findViewById(R.id.editTextMessage);
        input.setText("hello all");
        session.findViewById(R.id.buttonSendMessage).performClick();

        ImStore store = ImModule.server().getStore();
        // Each link is looked up on the recipient's side: Bob's and Carol's are keyed by Alice's
        // id, Dave's by the group id.
        ImStore.ChatLink toAlice = store.findLink(bob.id, 1, String.valueOf(alice.id));
        ImStore.ChatLink carolLink = store.findLink(carol.id, 1, String.valueOf(alice.id));
        ImStore.ChatLink daveLink = store.findLink(dave.id, 2, group.id);
        waitFor(() -> lastText(store, toAlice) != null && lastText(store, carolLink) != null
                && lastText(store, daveLink) != null);
        assertEquals("hello all", lastText(store, toAlice));
        assertEquals("hello all", lastText(store, carolLink));
        assertEquals("hello all", lastText(store, daveLink));
        // The input box must be empty after a send.
        assertEquals("", input.getText().toString());
    }

    /** A picture sent in the group-send chat is uploaded to the first friend and forwarded to the next. */
    @Test
    public void sendPictureToPickedFriends() throws Exception {
        waitFor(() -> ImClient.getInstance().isConnected());
        // Opened directly with two friend ids, without going through the picker.
        GroupSendSessionActivity session = Robolectric.buildActivity(GroupSendSessionActivity.class, new Intent()
                .setClassName("com.jalnetra.michat", GroupSendSessionActivity.class.getName())
                .putStringArrayListExtra("chatLinkIds", new ArrayList<>(Arrays.asList(String.valueOf(bob.id), String.valueOf(carol.id)))))
                .setup().get();
        SessionFragment fragment = (SessionFragment) session.getSupportFragmentManager().getFragments().get(0);
        File picture = File.createTempFile("pic", ".jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        LocalMedia media = LocalMedia.generateLocalMedia(picture.getAbsolutePath(), "image/jpeg");
        media.setRealPath(picture.getAbsolutePath());
        // Hands the fragment one picked image as if the gallery had returned it, which opens a
        // confirm dialog.
        fragment.onActivityResult(2, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(
                PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(Collections.singletonList(media))));
        // tv_send in that dialog starts the send.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_send).performClick();

        ImStore store = ImModule.server().getStore();
        ImStore.ChatLink bobs = store.linkOf(bob.id, 1, String.valueOf(alice.id));
        ImStore.ChatLink carols = store.linkOf(carol.id, 1, String.valueOf(alice.id));
        waitFor(() -> !store.page(bobs, null, null, 1).isEmpty() && !store.page(carols, null, null, 1).isEmpty());
        // Both recipients' latest messages must carry ct 6, so Carol's forwarded copy is checked
        // as closely as Bob's upload.
        assertEquals(6, store.page(bobs, null, null, 1).get(0).ct);
        assertEquals(6, store.page(carols, null, null, 1).get(0).ct);
    }

    private static String lastText(ImStore store, ImStore.ChatLink link) {
        // A missing link fails the test here instead of reading as "no message yet".
        assertNotNull(link);
        // Asks for a page of at most one message and returns null while it is empty, so callers
        // can poll on it.
        List<ImStore.Msg> page = store.page(link, null, null, 1);
        return page.isEmpty() ? null : page.get(page.size() - 1).c;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 80 tries 50 ms apart, about four seconds; on timeout it returns quietly and leaves
        // the assertions after it to fail.
        for (int i = 0; i < 80 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
