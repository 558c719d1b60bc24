/*
 * Tests the one-to-one chat's actions panel and emoji picker against the stub HTTP server and its
 * IM module: an album picture with and without a caption, a shot video, and a pack emoji drawn as
 * a picture. Each test opens P2PSessionActivity with Bob while signed in as Alice, feeds the
 * picker's or camera's answer back as the launched activity's result, then checks what Bob's side
 * of the chat holds in ImStore and how Alice's list draws it. signIn starts the IM client as login
 * would, and tearDown disconnects it before the server stops. waitFor pumps the main looper so
 * background replies reach the screens.
 */
package com.jalnetra.michat.feature.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalnetra.michat.AppLogin;
import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.main.MainActivity;
import com.jalnetra.michat.feature.session.common.SessionFragment;
import com.jalnetra.michat.feature.session.p2p.P2PSessionActivity;
import com.jalnetra.michat.feature.video.VideoPlayerActivity;
import com.jalnetra.michat.video.ActivityVideoTake;
import com.jalnetra.michat.server.StubData;
import com.jalnetra.michat.server.StubServer;
import com.jalnetra.michat.server.im.ImModule;
import com.jalnetra.michat.server.im.ImStore;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.net.CookieUtils;
import app.net.EmojiPackRepo;
import app.net.ServerConfig;

/**
 * The chat's actions panel: a picture picked from the album is reviewed and sent, and reaches the
 * friend's chat on the stand-in server; an emoji of the picker's pack tab shows as its picture in both chats.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionActionsTest {
    private StubServer server;
    private StubData.User alice;
    private StubData.User bob;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        ServerConfig.setBaseUrl(server.start());
        alice = server.data().addUserWithPassword("alice", "pw123456", "Alice");
        bob = server.data().addUserWithPassword("bob", "pw123456", "Bob");
        server.data().makeFriends(alice, bob);
        // Alice is the sender in every test; sendPackEmoji later signs in as Bob on the same
        // server.
        signIn(alice);
    }

    /** What login does: the session cookie and the current user, and the IM link started with the cookie. */
    private void signIn(StubData.User user) throws InterruptedException {
        AppLogin.login(server, user);
        ImClient.getInstance().start(CookieUtils.getSessionCookie());
        // Chat screens need a connected IM link; waitFor returns silently on timeout.
        waitFor(() -> ImClient.getInstance().isConnected());
    }

    @After
    public void tearDown() throws Exception {
        ImClient.getInstance().disconnect();
        // The stub server is stopped only after the client reports DISCONNECTED.
        waitFor(() -> ImClient.getInstance().getState() == IMState.DISCONNECTED);
        server.stop();
        // a main-thread event post still queued when the test ends would leave the shared event
        // bus's poster waiting for ever
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Album action: a picture sent alone is a picture message; sent with a caption, it and the
     * words are one mixed message that Alice's chat shows.
     */
    @Test
    public void sendPictureFromAlbum() throws Exception {
        P2PSessionActivity page = Robolectric.buildActivity(P2PSessionActivity.class,
                new Intent().setClassName("com.jalnetra.michat", P2PSessionActivity.class.getName())
                        .putExtra("uid", String.valueOf(bob.id))).setup().get();
        // The actions panel belongs to SessionFragment, which must be attached with a view before
        // tapAction can find the album action.
        waitFor(() -> fragment(page) != null && fragment(page).getView() != null);
        // A small temp file acts as the picked picture; LocalMedia wraps it the way the album
        // picker returns it, with its real path set to the same file.
        File picture = File.createTempFile("pic", ".jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        LocalMedia media = LocalMedia.generateLocalMedia(picture.getAbsolutePath(), "image/jpeg");
        media.setRealPath(picture.getAbsolutePath());
        ArrayList<LocalMedia> picked = new ArrayList<>(Collections.singletonList(media));
        // The first round sends with an empty caption and the second with look, giving two
        // messages.
        for (String caption : new String[]{"", "look"}) {
            SessionJobsTest.tapAction(page, R.string.photo_album);
            // The album action starts the picker for a result; answering that intent with
            // RESULT_OK and the selection list is what the chat receives when a user picks.
            Intent picker = Shadows.shadowOf(page).getNextStartedActivityForResult().intent;
            Shadows.shadowOf(page).receiveResult(picker, Activity.RESULT_OK,
                    new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
            // The picked picture opens a review dialog where a caption can be typed before
            // sending.
            Dialog review = ShadowDialog.getLatestDialog();
            ((EditText) review.findViewById(R.id.et_caption)).setText(caption);
            review.findViewById(R.id.tv_send).performClick();
            // The dialog closes on send, so waiting for it keeps the two rounds from overlapping.
            waitFor(() -> !review.isShowing());
        }

        ImStore store = ImModule.server().getStore();
        ImStore.ChatLink bobsChat = store.linkOf(bob.id, 1, String.valueOf(alice.id));
        // Polls until both sends are stored on Bob's side.
        waitFor(() -> store.page(bobsChat, null, null, 10).size() == 2);
        List<ImStore.Msg> messages = store.page(bobsChat, null, null, 10);
        assertEquals(2, messages.size());
        // The page is newest first: index 1 is the first, captionless send, ct 6 from Alice with
        // an upload path in c; index 0, the captioned send, has ct 18.
        assertEquals(6, messages.get(1).ct);
        assertEquals(alice.id, messages.get(1).uid);
        assertTrue(messages.get(1).c.contains("/upload/chat/"));
        assertEquals(18, messages.get(0).ct);
        // Alice's own list is oldest first, so position 1 is the captioned message; the 4000
        // layout height leaves room to bind both rows.
        RecyclerView list = page.findViewById(R.id.messageListView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        ViewGroup blocks = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_blocks);
        // The mixed message draws two blocks, the picture and then the caption text.
        assertEquals(2, blocks.getChildCount());
        assertEquals("look", ((TextView) blocks.getChildAt(1)).getText().toString());
    }

    /** Shoot action (camera and microphone granted): the captured video is sent as a video message; tapping it plays it. */
    @Test
    public void sendShotVideo() throws Exception {
        P2PSessionActivity page = Robolectric.buildActivity(P2PSessionActivity.class,
                new Intent().setClassName("com.jalnetra.michat", P2PSessionActivity.class.getName())
                        .putExtra("uid", String.valueOf(bob.id))).setup().get();
        waitFor(() -> fragment(page) != null && fragment(page).getView() != null);
        // Permissions are granted before tapping so the shoot action goes straight to the capture
        // screen.
        Shadows.shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        SessionJobsTest.tapAction(page, R.string.shoot);
        Intent capture = Shadows.shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(ActivityVideoTake.class.getName(), capture.getComponent().getClassName());
        // A few bytes in a VID_ temp file act as the captured video; its path returns under
        // VideoPhotosResult as the capture screen's result.
        File video = File.createTempFile("VID_", ".mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        ArrayList<String> shot = new ArrayList<>(Collections.singletonList(video.getAbsolutePath()));
        Shadows.shadowOf(page).receiveResult(capture, Activity.RESULT_OK, new Intent().putStringArrayListExtra("VideoPhotosResult", shot));

        ImStore store = ImModule.server().getStore();
        ImStore.ChatLink bobsChat = store.linkOf(bob.id, 1, String.valueOf(alice.id));
        waitFor(() -> !store.page(bobsChat, null, null, 10).isEmpty());
        // The stored message must have ct 5.
        assertEquals(5, store.page(bobsChat, null, null, 10).get(0).ct);

        // the sent video shows in Alice's chat; tapping it opens the player on the kept file
        RecyclerView list = page.findViewById(R.id.messageListView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The tap goes to the row's fl_content view rather than the row itself.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fl_content).performClick();
        Intent play = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The player's url extra must point at the upload path on the server, not the local temp
        // file.
        assertTrue(play.getStringExtra("url").contains("/upload/chat/"));
        // Building the player from that intent checks it can start with it.
        assertNotNull(Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get());
    }

    /**
     * Emoji packs: Alice opens her chat with Bob from the chat list, picks an emoji from the
     * stand-in's pack tab and sends it; her chat and then Bob's (his app knowing no pack yet) show
     * the emoji's picture, a red circle.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sendPackEmoji() throws Exception {
        // The chat is reached through the main screen's chat list; the NATIVE graphics mode above
        // makes drawing into a Bitmap give real pixels, which shownPicture reads.
        P2PSessionActivity chat = chatFromList();
        // The pack tab exists only once EmojiPackRepo holds the packs fetched from the stub.
        waitFor(() -> !EmojiPackRepo.getInstance().getPacks().isEmpty());
        chat.findViewById(R.id.emoji_button).performClick();
        // Idles the looper 20 ms so the emoji panel opens before its tabs are read.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        // The tab at index 3 is expected to be the stub's pack, checked by its title.
        TextView packTab = (TextView) ((ViewGroup) chat.findViewById(R.id.ll_emotion_tabs)).getChildAt(3);
        assertEquals("形状", packTab.getText().toString());
        packTab.performClick();
        ViewPager pager = chat.findViewById(R.id.vp_emoji);
        // Exact measure specs give the pager a real size so it creates its first page, a GridView
        // of the pack's emojis.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1000, 600);
        GridView grid = (GridView) pager.getChildAt(0);
        // Clicking the first grid item puts the emoji into the input; the send button then sends
        // it.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        chat.findViewById(R.id.buttonSendMessage).performClick();

        ImStore store = ImModule.server().getStore();
        ImStore.ChatLink bobsChat = store.linkOf(bob.id, 1, String.valueOf(alice.id));
        waitFor(() -> !store.page(bobsChat, null, null, 10).isEmpty());
        // The server stores the emoji as text; the picture is resolved from the pack on each side.
        assertEquals("[红圆]", store.page(bobsChat, null, null, 10).get(0).c);
        // 0xFFE53935 is the opaque colour the test expects at the picture's centre, the red circle
        // of the description.
        assertEquals(0xFFE53935, shownPicture(chat));

        // Clearing the repo and reconnecting as Bob makes his app start with no pack, so his chat
        // must load packs and redraw the message once they arrive.
        EmojiPackRepo.getInstance().setPacks(null);
        ImClient.getInstance().disconnect();
        waitFor(() -> ImClient.getInstance().getState() == IMState.DISCONNECTED);
        signIn(bob);
        assertEquals(0xFFE53935, shownPicture(chatFromList()));
    }

    /** Opens the main screen and, from its chat list, the only chat. */
    private static P2PSessionActivity chatFromList() throws InterruptedException {
        // MainActivity is built fresh on each call, so it reflects whoever is signed in now.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView chats = main.findViewById(R.id.recyclerView);
        waitFor(() -> chats.getAdapter().getItemCount() == 1);
        chats.measure(0, 0);
        chats.layout(0, 0, 1000, 2000);
        chats.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The chat activity is built from the intent the list row started, so it gets that row's
        // extras.
        P2PSessionActivity chat = Robolectric.buildActivity(P2PSessionActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> fragment(chat) != null && fragment(chat).getView() != null);
        return chat;
    }

    /** The colour in the middle of the picture that the chat's one message shows in its text. */
    private static int shownPicture(P2PSessionActivity chat) throws InterruptedException {
        RecyclerView list = chat.findViewById(R.id.messageListView);
        // A one-slot array lets the lambda hand the found TextView back, since a lambda can't
        // assign a local.
        TextView[] shownText = new TextView[1];
        // the pack list may come after the messages: the chat redraws them then
        waitFor(() -> {
            // Measuring and laying out every round picks the row up again after the chat redraws
            // its messages.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            RecyclerView.ViewHolder row = list.getAdapter().getItemCount() == 1 ? list.findViewHolderForAdapterPosition(0) : null;
            shownText[0] = row == null ? null : row.itemView.findViewById(R.id.tv_msgText);
            // Succeeds only once the text is spanned and holds at least one ImageSpan, meaning the
            // emoji text has been replaced by its picture.
            return shownText[0] != null && shownText[0].getText() instanceof Spanned
                    && ((Spanned) shownText[0].getText()).getSpans(0, shownText[0].length(), ImageSpan.class).length > 0;
        });
        TextView text = shownText[0];
        Drawable picture = ((Spanned) text.getText()).getSpans(0, text.length(), ImageSpan.class)[0].getDrawable();
        // The bitmap matches the drawable's bounds, so its centre pixel is the picture's centre.
        Bitmap shown = Bitmap.createBitmap(picture.getBounds().width(), picture.getBounds().height(), Bitmap.Config.ARGB_8888);
        // The picture may still be loading, so drawing repeats until the centre pixel is non-zero.
        waitFor(() -> {
            picture.draw(new Canvas(shown));
            return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) != 0;
        });
        // Returns the ARGB value at the centre.
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    private static SessionFragment fragment(P2PSessionActivity page) {
        // Returns the first SessionFragment found, or null until one is added.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof SessionFragment) {
                return (SessionFragment) f;
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 80 rounds of 50 ms with a main-looper idle after each; on timeout it simply
        // returns and the following assertion fails.
        for (int i = 0; i < 80 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
