/*
 * Exercises group features through their real screens against the stub server: creating a group
 * from the friend picker, switching owner settings, asking to join through a discover-tab link
 * while review is on, picking a group for a card, and the server's removal rules. Each test builds
 * its own activity, acts on its views, then reads StubData's group objects directly, which the
 * server changes in place, so the checks see server state without another request. The signed-in
 * user is switched with AppLogin alone; no IM link is started here. waitFor pumps the main looper
 * between polls so network callbacks reach the screens.
 */
package com.jalnetra.michat.feature.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnetra.michat.AppLogin;
import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.group.card.GroupCardActivity;
import com.jalnetra.michat.feature.group.create.CreateGroupActivity;
import com.jalnetra.michat.feature.group.mgr.GroupMgrActivity;
import com.jalnetra.michat.feature.main.MainActivity;
import com.jalnetra.michat.server.StubData;
import com.jalnetra.michat.server.StubServer;
import com.nortanex.androidutils.widget.EditTextDialog;
import com.nortanex.httpclient.model.request.KickGroupReq;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.net.AppletState;
import app.net.ServerConfig;

/**
 * Group jobs through their screens against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {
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
        // Alice is signed in by default; tests that act as someone else call login before building
        // screens.
        AppLogin.login(server, alice);
    }

    @After
    public void tearDown() {
        // App-wide AppletState is cleared before the stub server goes away so it can't carry into
        // the next test.
        AppletState.clear();
        server.stop();
    }

    /** Tick a friend, confirm, name the group; the server holds it and its chat opens. */
    @Test
    public void createGroup() throws Exception {
        CreateGroupActivity page = Robolectric.buildActivity(CreateGroupActivity.class,
                new Intent().setClassName("com.jalnetra.michat", CreateGroupActivity.class.getName())).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The friend list loads over the network; at least two rows means Bob's section header and
        // Bob's row have both arrived.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // row 0 is Bob's section header, row 1 is Bob
        list.measure(0, 0);
        // RecyclerView only creates view holders after a layout pass, so the list is measured and
        // laid out by hand; without it findViewHolderForAdapterPosition returns null.
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        TextView confirm = page.getRightTextView();
        // The confirm text must be enabled once a friend is ticked.
        assertTrue(confirm.isEnabled());
        confirm.performClick();

        // Confirming opens a naming dialog rather than creating the group at once.
        EditTextDialog dialog = (EditTextDialog) ShadowDialog.getLatestDialog();
        dialog.getEditText().setText("Team");
        // The dialog's buttons are reached by position: the first child of its content view, then
        // that view's last child, whose second child is the button the test taps to confirm.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) buttons.getChildAt(buttons.getChildCount() - 1)).getChildAt(1).performClick();
        // The picker finishes only after the server has the group, so both the stored group and
        // the finishing screen are awaited together.
        waitFor(() -> !server.data().groups.isEmpty() && page.isFinishing());

        StubData.Group group = server.data().groups.values().iterator().next();
        assertEquals("Team", group.name);
        assertEquals(alice.id, group.owner);
        // Two members: the owner Alice and the ticked Bob.
        assertEquals(2, group.members.size());
        // Creating the group must also start another activity, the new group's chat.
        Intent next = Shadows.shadowOf(page).getNextStartedActivity();
        assertNotNull(next);
        assertTrue(page.isFinishing());
    }

    /** The owner turns on join review and mute-all; the server holds both. */
    @Test
    public void manageGroup() throws Exception {
        // The group is created directly in StubData with Bob as a member; no screen is involved.
        StubData.Group group = server.data().createGroup(alice, "Team", java.util.List.of(bob));
        GroupMgrActivity page = manage(group);
        // Checkbox s is join review and m is mute-all, as the test's description names them.
        CheckBox review = page.findViewById(R.id.s);
        CheckBox muteAll = page.findViewById(R.id.m);
        assertFalse(review.isChecked());
        review.performClick();
        muteAll.performClick();
        // joinmode and forbiddenflag change on the server's own group object when the switch
        // requests land; waitFor doesn't fail on timeout, so the two asserts do.
        waitFor(() -> group.joinmode == 1 && group.forbiddenflag == 1);
        assertEquals(1, group.joinmode);
        assertEquals(1, group.forbiddenflag);
    }

    /** With the owner's join review on, a group link of the discover tab waits for review: not added, no chat. */
    @Test
    public void joinByLinkWaitsForReview() throws Exception {
        StubData.Group group = server.data().createGroup(alice, "Team", java.util.List.of());
        // Review is switched on through Alice's management screen before the session moves to Bob.
        manage(group).findViewById(R.id.s).performClick();
        waitFor(() -> group.joinmode == 1);
        StubData.Applet shop = new StubData.Applet();
        shop.code = "shop";
        // The Team page's link is built from the group id and the owner's id; Help points at the
        // stub server's help path.
        shop.pages.put("Team", "uliao://" + group.id + ".group." + alice.id);
        shop.pages.put("Help", server.getBaseUrl() + "/help");
        server.data().applets.put(shop.code, shop);
        // From here on requests go out as Bob.
        login(bob);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().setClassName("com.jalnetra.michat", MainActivity.class.getName())).setup();
        // Opening the discover tab asks for an applet code in a dialog whose first custom child is
        // the input.
        main.get().findViewById(R.id.tv_tabFind).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) ask.findViewById(android.R.id.custom)).getChildAt(0)).setText("shop");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The applet's pages appear as children of web_content_line once it loads; the first is
        // tapped, which the test expects to be the group link.
        ViewGroup pages = main.get().findViewById(R.id.web_content_line);
        waitFor(() -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        // The positive button of the join dialog sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positiveBtn).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // With review on, the app shows this toast and Bob stays out of the member map, with no
        // chat started.
        assertEquals("已申请入群，等待审核", ShadowToast.getTextOfLatestToast());
        assertFalse(group.members.containsKey(bob.id));
        assertNull(Shadows.shadowOf(main.get()).getNextStartedActivity());
        // The main activity is taken through pause, stop and destroy so its lifecycle ends inside
        // the test.
        main.pause().stop().destroy();
    }

    /** Picking a group returns it for the card; with invites limited to managers a member can't. */
    @Test
    public void pickGroupCard() throws Exception {
        // Bob owns the group and Alice, who is signed in, is a plain member.
        StubData.Group group = server.data().createGroup(bob, "Team", java.util.List.of(alice));
        GroupCardActivity page = Robolectric.buildActivity(GroupCardActivity.class,
                new Intent().setClassName("com.jalnetra.michat", GroupCardActivity.class.getName())).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // inviteflag is changed after the list has loaded, so the check happens when the row is
        // tapped, not when the list is built; 1 stops a member.
        group.flags.put("inviteflag", 1);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("只有群主和管理员可以分享群名片", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        // With inviteflag 2 the same tap is allowed and the screen finishes, returning the group.
        group.flags.put("inviteflag", 2);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(page::isFinishing);
        assertEquals(GroupCardActivity.RESULT_CODE, Shadows.shadowOf(page).getResultCode());
        assertEquals(group.id, Shadows.shadowOf(page).getResultIntent().getStringExtra(GroupCardActivity.EXTRA_GROUP_ID));
    }

    /** Only the owner and managers remove members; nobody removes the owner; managers don't remove managers. */
    @Test
    public void kickRules() throws Exception {
        StubData.User carol = server.data().addUserWithPassword("carol", "pw123456", "Carol");
        StubData.Group group = server.data().createGroup(alice, "Team", java.util.List.of(bob, carol));
        // Role 3 lets Bob remove Carol below, while Carol keeps the role createGroup gave her.
        group.members.get(bob.id).grouprole = 3;
        login(carol);
        // KickGroupReq runs synchronously as whoever signed in last; Carol may not remove Bob.
        assertFalse(new KickGroupReq(group.id, String.valueOf(bob.id)).execute().isOk());
        login(bob);
        // Bob may not remove the owner but may remove Carol, leaving Alice and Bob.
        assertFalse(new KickGroupReq(group.id, String.valueOf(alice.id)).execute().isOk());
        assertTrue(new KickGroupReq(group.id, String.valueOf(carol.id)).execute().isOk());
        assertEquals(2, group.members.size());
    }

    /** The owner's group management screen, once it shows the server's switches (invites limited). */
    private static GroupMgrActivity manage(StubData.Group group) throws InterruptedException {
        // inviteflag 1 is set before the screen loads so its switch t shows checked; waiting on
        // that checkbox is how the helper knows the server's settings have reached the screen.
        group.flags.put("inviteflag", 1);
        GroupMgrActivity page = Robolectric.buildActivity(GroupMgrActivity.class,
                new Intent().setClassName("com.jalnetra.michat", GroupMgrActivity.class.getName())
                        .putExtra("groupId", group.id)).setup().get();
        waitFor(() -> page.<CheckBox>findViewById(R.id.t).isChecked());
        return page;
    }

    private void login(StubData.User user) {
        AppLogin.login(server, user);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 80 times at 50 ms, about four seconds, idling the main looper after each
        // sleep; on timeout it returns quietly and the caller's assertion fails.
        for (int i = 0; i < 80 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
