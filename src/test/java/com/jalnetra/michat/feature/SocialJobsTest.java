/*
 * Drives the app's social screens with Robolectric against a StubServer. Each test seeds users,
 * friendships, applies, groups or applets in StubData, logs in, and may also open the IM link. It
 * then clicks through activities, dialogs and popups, and asserts both on the views and on the
 * stub's stored state. Actions by the other user go straight to the server through as(), so the IM
 * notices they cause reach the running app. Because HTTP and IM work happens on other threads,
 * waitFor and settle poll while idling the main looper. Every screen opened is recorded so
 * tearDown can destroy it after the IM link is closed.
 */
package com.jalnetra.michat.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnetra.michat.AppLogin;
import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.account.safe.DisturbActivity;
import com.jalnetra.michat.feature.curr.detail.CurrDetailActivity;
import com.jalnetra.michat.feature.curr.modify.ModifyActivity;
import com.jalnetra.michat.feature.group.info.GroupInfoActivity;
import com.jalnetra.michat.feature.main.MainActivity;
import com.jalnetra.michat.feature.search.curr.SearchActivity;
import com.jalnetra.michat.feature.search.user.SearchUserActivity;
import com.jalnetra.michat.feature.session.group.GroupSessionActivity;
import com.jalnetra.michat.feature.settings.SettingsActivity;
import com.jalnetra.michat.feature.share.msg.ShareMsgActivity;
import com.jalnetra.michat.feature.user.applylist.ApplyListActivity;
import com.jalnetra.michat.feature.user.detail.UserDetailActivity;
import com.jalnetra.michat.feature.user.detail.feature.myself.MyselfDetailFragment;
import com.jalnetra.michat.server.StubData;
import com.jalnetra.michat.server.StubServer;
import com.jalnetra.michat.feature.session.p2p.P2PSessionActivity;
import com.jalnetra.michat.server.im.ImModule;
import com.jalnetra.michat.server.im.ImStore;
import com.nortanex.androidutils.widget.EditTextDialog;
import com.nortanex.androidutils.widget.WtTitleBar;
import com.nortanex.db.dao.ChatLinkDao;
import com.nortanex.imclient.ImClient;
import com.nortanex.imclient.client.IMState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.net.AppletState;
import app.net.CookieUtils;
import app.net.GroupVibrationDialog;
import app.net.ServerConfig;
import okhttp3.Cookie;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Friends, applies, groups and forwarding through their screens against the stand-in server,
 * with the IM notices that the other side's HTTP actions cause.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {
    /**
     * A fresh server and a fresh data set per test, with two users sharing one password. Tests
     * that need a third user add carol themselves.
     */
    private StubServer server;
    private StubData data;
    private StubData.User alice;
    private StubData.User bob;
    /**
     * Every controller created by open, in opening order. tearDown pauses, stops and destroys each
     * one.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        // Points the app's HTTP calls at this test's server before anything logs in.
        ServerConfig.setBaseUrl(server.start());
        data = server.data();
        alice = data.addUserWithPassword("alice", "pw123456", "Alice");
        bob = data.addUserWithPassword("bob", "pw123456", "Bob");
    }

    @After
    public void tearDown() throws Exception {
        ImClient.getInstance().disconnect();
        // the closed link's thread marks the client offline; the next test's link must come after
        waitFor(() -> ImClient.getInstance().getState() == IMState.DISCONNECTED);
        // a main-thread event post still queued when the test ends would leave the shared event
        // bus's poster waiting for ever
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        // Screens are destroyed only after the IM link is down and queued main-thread work has
        // run.
        for (ActivityController<?> c : screens) c.pause().stop().destroy();
        // Applet state is cleared between tests, so codes entered in the discover tests do not
        // carry over.
        AppletState.clear();
        server.stop();
    }

    /** A friend request arrives over IM (738): the badge and the open list refresh; agree makes friends. */
    @Test
    public void applyNoticeThenAgree() throws Exception {
        // online rather than login, because the apply notice reaches the app only over the IM
        // link.
        online(bob);
        MainActivity main = open(MainActivity.class, new Intent());
        TextView badge = main.findViewById(R.id.tv_friendBadge);
        // Lets the main screen's first loads finish before the badge's starting state is checked.
        settle();
        assertEquals(View.GONE, badge.getVisibility());
        // The apply is made on the server as alice. The app learns of it only through the IM
        // notice, which shows the badge with the count 1.
        as(alice, "/mytio/friend/apply.tio_x", "touid", String.valueOf(bob.id), "greet", "hi");
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());

        main.findViewById(R.id.tv_tabFriend).performClick();
        RecyclerView contacts = visibleList(main);
        // Row 0 of the contacts list holds the new-friend entry, which starts ApplyListActivity.
        row(contacts, 0).findViewById(R.id.ll_newFriend).performClick();
        // next pops the intent that the click started, and open builds that activity from it.
        ApplyListActivity list = open(ApplyListActivity.class, next(main));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        StubData.User carol = data.addUserWithPassword("carol", "pw123456", "Carol");
        // A second apply, sent while the list is open, must show up without reopening it: the
        // count goes from 1 to 2.
        as(carol, "/mytio/friend/apply.tio_x", "touid", String.valueOf(bob.id), "greet", "hello");
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(2, rows.getAdapter().getItemCount());

        // Agreeing on row 0 makes the friendship both ways and sets the first apply's status to 1.
        row(rows, 0).findViewById(R.id.tv_agreeBtn).performClick();
        waitFor(() -> data.isFriend(bob.id, alice.id));
        assertTrue(data.isFriend(alice.id, bob.id));
        assertEquals(1, data.applies.get(0).status);
    }

    /** Rejecting a request with a reason; the applicant sees it refused. */
    @Test
    public void rejectApply() throws Exception {
        login(bob);
        StubData.Apply apply = new StubData.Apply();
        // The apply is built directly in StubData, so the test keeps a reference and can watch its
        // status change.
        apply.id = data.nextId();
        apply.fromUid = alice.id;
        apply.toUid = bob.id;
        data.addApply(apply);
        ApplyListActivity list = open(ApplyListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        row(rows, 0).findViewById(R.id.tv_rejectBtn).performClick();
        // The reject tap shows an EditTextDialog for the reason; confirm presses its button.
        EditTextDialog dialog = (EditTextDialog) ShadowDialog.getLatestDialog();
        dialog.getEditText().setText("who are you");
        confirm(dialog);
        // The rejected apply ends with status 2 and the reason stored, and no friendship is made.
        waitFor(() -> apply.status == 2);
        assertEquals("who are you", apply.refusereason);
        assertFalse(data.isFriend(alice.id, bob.id));
    }

    /** A request opened from the list is accepted on the applicant's page, with a remark name. */
    @Test
    public void acceptOnApplicantPage() throws Exception {
        login(bob);
        StubData.Apply apply = new StubData.Apply();
        apply.id = data.nextId();
        apply.fromUid = alice.id;
        apply.toUid = bob.id;
        apply.greet = "hi, it's Alice";
        data.addApply(apply);
        ApplyListActivity list = open(ApplyListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // A tap on the row itself, not on its buttons, opens the applicant's UserDetailActivity.
        row(rows, 0).performClick();
        UserDetailActivity page = open(UserDetailActivity.class, next(list));
        // The remark field appears only once the page has loaded the applicant, so the test polls
        // for it.
        waitFor(() -> page.findViewById(R.id.et_remark) != null);
        assertEquals("hi, it's Alice", ((TextView) page.findViewById(R.id.tv_greet)).getText().toString());
        ((EditText) page.findViewById(R.id.et_remark)).setText("Ali");
        // The action button accepts the apply using the remark typed above, which is stored on
        // bob's side of the friendship.
        page.findViewById(R.id.tv_action).performClick();
        // accepted, the page turns into the friend's page
        waitFor(() -> page.findViewById(R.id.tv_delete) != null);
        assertTrue(data.isFriend(bob.id, alice.id));
        assertEquals("Ali", data.friends.get(bob.id).get(alice.id).remarkname);
        assertNotNull(page.findViewById(R.id.tv_delete));
    }

    /** A stranger who needs no verification becomes a friend at once from his page. */
    @Test
    public void addStrangerWithoutVerification() throws Exception {
        // fdvalidtype 2 is the value the settings test below stores when verification is unticked,
        // so alice's add takes effect without an apply.
        bob.fdvalidtype = 2;
        login(alice);
        UserDetailActivity page = open(UserDetailActivity.class, new Intent().putExtra("userId", String.valueOf(bob.id)));
        // Waits until the page shows Bob while they are not yet friends, so the click acts on the
        // stranger's page.
        waitFor(() -> page.findViewById(R.id.tv_action) != null && !data.isFriend(alice.id, bob.id)
                && "Bob".equals(((TextView) page.findViewById(R.id.tv_name)).getText().toString()));
        page.findViewById(R.id.tv_action).performClick();
        waitFor(() -> data.isFriend(alice.id, bob.id) && page.findViewById(R.id.tv_delete) != null);
        assertTrue(data.isFriend(bob.id, alice.id));
        assertNotNull(page.findViewById(R.id.tv_delete));
    }

    /** Unticking friend verification in the settings is stored. */
    @Test
    public void settingsTurnOffFriendVerification() throws Exception {
        login(bob);
        Activity page = open(SettingsActivity.class, new Intent());
        CheckBox verify = page.findViewById(R.id.cb_verifyAddFriend);
        // The checkbox is polled until it is enabled, which happens once the settings have loaded.
        // It starts checked for bob as created.
        waitFor(verify::isEnabled);
        assertTrue(verify.isChecked());
        // One click unticks it, and the change is expected to reach the server as fdvalidtype 2.
        verify.performClick();
        waitFor(() -> bob.fdvalidtype == 2);
        assertEquals(2, bob.fdvalidtype);
    }

    /** The own nick edited on the profile page is stored and shown. */
    @Test
    public void editOwnNick() throws Exception {
        login(alice);
        Activity page = open(CurrDetailActivity.class, new Intent());
        TextView nick = page.findViewById(R.id.tv_nick);
        waitFor(() -> "Alice".equals(nick.getText().toString()));
        // Tapping the nick row opens an EditTextDialog. The new nick must reach both the stub's
        // user and the label.
        page.findViewById(R.id.rl_nick).performClick();
        EditTextDialog dialog = (EditTextDialog) ShadowDialog.getLatestDialog();
        dialog.getEditText().setText("Alice W");
        confirm(dialog);
        waitFor(() -> "Alice W".equals(nick.getText().toString()));
        assertEquals("Alice W", alice.nick);
        assertEquals("Alice W", nick.getText().toString());
    }

    /** Deleting a friend on his page ends the friendship both ways and takes his chat off the chat tab. */
    @Test
    public void deleteFriend() throws Exception {
        // makeFriends also gives alice one chat on the chat tab, which the first waitFor confirms.
        data.makeFriends(alice, bob);
        online(alice);
        MainActivity main = open(MainActivity.class, new Intent());
        RecyclerView chats = visibleList(main);
        waitFor(() -> chats.getAdapter().getItemCount() == 1);
        UserDetailActivity page = open(UserDetailActivity.class, new Intent().putExtra("userId", String.valueOf(bob.id)));
        waitFor(() -> page.findViewById(R.id.tv_delete) != null && page.findViewById(R.id.tv_delete).isShown());
        page.findViewById(R.id.tv_delete).performClick();
        // The delete both finishes the page and removes bob's chat from the already open chat tab.
        waitFor(() -> page.isFinishing() && chats.getAdapter().getItemCount() == 0);
        assertFalse(data.isFriend(alice.id, bob.id));
        assertFalse(data.isFriend(bob.id, alice.id));
        assertEquals(0, chats.getAdapter().getItemCount());
    }

    /**
     * A friend's message (603) and then his removing me (700, oper 5) arrive over IM: the chat tab
     * follows both and the contacts drop him, without a reload.
     */
    @Test
    public void messageThenRemovedByFriend() throws Exception {
        data.makeFriends(alice, bob);
        online(bob);
        MainActivity main = open(MainActivity.class, new Intent());
        RecyclerView chats = visibleList(main);
        waitFor(() -> chats.getAdapter().getItemCount() == 1);
        assertEquals(1, chats.getAdapter().getItemCount());
        // the tab's own load from the server ends before the message comes
        settle();
        ImStore store = ImModule.server().getStore();
        ImStore.ChatLink toBob = store.findLink(alice.id, 1, String.valueOf(bob.id));
        ImStore.Msg[] msg = new ImStore.Msg[1];
        store.addMessage(toBob, "are you there", 1, 1000L, msg);
        as(alice, "/mytio/chat/msgForward.tio_x", "chatlinkid", toBob.id, "mids", String.valueOf(msg[0].mid),
                "uids", String.valueOf(bob.id));
        waitFor(() -> "are you there".equals(((TextView) row(chats, 0).findViewById(R.id.tv_msg)).getText().toString()));
        assertEquals("are you there", ((TextView) row(chats, 0).findViewById(R.id.tv_msg)).getText().toString());

        main.findViewById(R.id.tv_tabFriend).performClick();
        RecyclerView contacts = visibleList(main);
        // With bob as a friend the contacts tab has 3 rows. After the removal only 1 is left, and
        // the local ChatLinkDao holds no links.
        waitFor(() -> contacts.getAdapter().getItemCount() == 3);
        as(alice, "/mytio/friend/delFriend.tio_x", "touid", String.valueOf(bob.id));
        waitFor(() -> chats.getAdapter().getItemCount() == 0 && contacts.getAdapter().getItemCount() == 1);
        assertEquals(0, chats.getAdapter().getItemCount());
        assertEquals(1, contacts.getAdapter().getItemCount());
        assertTrue(ChatLinkDao.findAll().isEmpty());
    }

    /** The remark edited on a friend's page is stored and shown. */
    @Test
    public void editRemark() throws Exception {
        data.makeFriends(alice, bob);
        login(alice);
        UserDetailActivity page = open(UserDetailActivity.class, new Intent().putExtra("userId", String.valueOf(bob.id)));
        waitFor(() -> page.findViewById(R.id.ll_remark) != null);
        page.findViewById(R.id.ll_remark).performClick();
        // The remark row opens a menu dialog whose edit entry opens a second dialog. The first
        // child of ll_fields holds the remark field.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ViewGroup fields = edit.findViewById(R.id.ll_fields);
        ((EditText) fields.getChildAt(0).findViewById(R.id.et_value)).setText("Bobby");
        edit.findViewById(R.id.tv_save).performClick();
        waitFor(() -> "Bobby".equals(((TextView) page.findViewById(R.id.tv_remark)).getText().toString()));
        assertEquals("Bobby", data.friends.get(alice.id).get(bob.id).remarkname);
        assertEquals("Bobby", ((TextView) page.findViewById(R.id.tv_remark)).getText().toString());
    }

    /** Search a user by name and ask to be friends. */
    @Test
    public void searchUserAndApply() throws Exception {
        login(alice);
        SearchUserActivity page = open(SearchUserActivity.class, new Intent());
        ((EditText) page.findViewById(R.id.et_input)).setText("bob");
        // The search starts when ll_searchKey is tapped, after the text has been set.
        page.findViewById(R.id.ll_searchKey).performClick();
        RecyclerView results = page.findViewById(R.id.recyclerView);
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() >= 1);
        // The add button on the first result sends an apply from alice to bob, which the stub
        // records.
        row(results, 0).findViewById(R.id.tv_add).performClick();
        waitFor(() -> !data.applies.isEmpty());
        assertEquals(alice.id, data.applies.get(0).fromUid);
        assertEquals(bob.id, data.applies.get(0).toUid);
    }

    /** The do-not-disturb page lists the muted chats; a tap turns it off on the server. */
    @Test
    public void turnOffDisturb() throws Exception {
        data.makeFriends(alice, bob);
        StubData.ChatLink link = data.chatLink(alice.id, 1, String.valueOf(bob.id));
        // nodisturbflag 1 marks the link as muted, so it is the single row listed. After the tap
        // the server holds 2 and the row goes.
        link.nodisturbflag = 1;
        login(alice);
        DisturbActivity page = open(DisturbActivity.class, new Intent());
        RecyclerView rows = page.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        row(rows, 0).performClick();
        waitFor(() -> link.nodisturbflag == 2 && rows.getAdapter().getItemCount() == 0);
        assertEquals(2, link.nodisturbflag);
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    /**
     * The group chat's "more" opens the group info, which needs the group's row that sync
     * fills; the owner edits the notice, a member leaves through the title bar menu.
     */
    @Test
    public void groupInfoNoticeAndLeave() throws Exception {
        StubData.Group group = data.createGroup(alice, "Team", List.of(bob));
        online(alice);
        // The group's local link is found under "-" followed by the group id. Waiting for it means
        // sync has written it before the chat opens.
        waitFor(() -> ChatLinkDao.findById("-" + group.id) != null);
        GroupSessionActivity chat = open(GroupSessionActivity.class, new Intent().putExtra("groupId", group.id));
        // The more button gets its listener only after the chat has loaded, so the test polls for
        // the listener before clicking.
        waitFor(() -> chat.getTitleBar().getMoreBtn().hasOnClickListeners());
        chat.getTitleBar().getMoreBtn().performClick();
        Intent info = next(chat);
        assertEquals(GroupInfoActivity.class.getName(), info.getComponent().getClassName());
        GroupInfoActivity page = open(GroupInfoActivity.class, info);
        waitFor(() -> page.findViewById(R.id.ll_groupNotice) != null && page.findViewById(R.id.ll_groupNotice).hasOnClickListeners());
        page.findViewById(R.id.ll_groupNotice).performClick();
        ModifyActivity modify = open(ModifyActivity.class, next(page));
        ((EditText) modify.findViewById(R.id.et_input)).setText("Meet at 9");
        ((WtTitleBar) modify.findViewById(R.id.titleBar)).getTvRight().performClick();
        waitFor(modify::isFinishing);
        assertEquals("Meet at 9", group.notice);

        // Switching user: alice's IM link is closed before bob's is opened, and the test waits for
        // bob's sync to write the group link.
        ImClient.getInstance().disconnect();
        online(bob);
        waitFor(() -> ChatLinkDao.findById("-" + group.id) != null);
        GroupInfoActivity bobs = open(GroupInfoActivity.class, new Intent().putExtra("groupId", group.id));
        waitFor(() -> bobs.getTitleBar().getIvRight().hasOnClickListeners());
        // The title bar's right icon opens a dialog whose exit entry makes bob leave. The page
        // then finishes.
        bobs.getTitleBar().getIvRight().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exitGroup).performClick();
        waitFor(() -> !group.members.containsKey(bob.id) && bobs.isFinishing());
        assertFalse(group.members.containsKey(bob.id));
        assertTrue(bobs.isFinishing());
    }

    /** A group message with the vibration marker rings an alert on the main screen; answer opens the group chat. */
    @Test
    public void groupVibrationAlert() throws Exception {
        StubData.Group group = data.createGroup(bob, "Team", List.of(alice));
        online(alice);
        MainActivity main = open(MainActivity.class, new Intent());
        ImStore store = ImModule.server().getStore();
        // bob's group message is sent straight through the IM server. The dialog shows only the
        // text after the marker.
        ImModule.server().deliver(bob.id, store.linkOf(bob.id, 2, group.id), "#groupVibration#快来", 1);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GroupVibrationDialog);
        GroupVibrationDialog alert = (GroupVibrationDialog) ShadowDialog.getLatestDialog();
        assertEquals("快来", ((TextView) alert.findViewById(R.id.tv_msg)).getText().toString());
        // Answering starts the group chat and dismisses the alert.
        alert.findViewById(R.id.ll_answer).performClick();
        assertEquals(GroupSessionActivity.class.getName(), next(main).getComponent().getClassName());
        assertFalse(alert.isShowing());
    }

    /** One message forwarded to a friend from the recent chats reaches his chat. */
    @Test
    public void forwardOneMessage() throws Exception {
        StubData.User carol = data.addUserWithPassword("carol", "pw123456", "Carol");
        data.makeFriends(alice, bob);
        data.makeFriends(alice, carol);
        ImStore store = ImModule.server().getStore();
        ImStore.ChatLink fromBob = store.findLink(alice.id, 1, String.valueOf(bob.id));
        ImStore.Msg[] msg = new ImStore.Msg[1];
        // The message is stored in bob's link to alice. The page gets alice's link id and the
        // message id as extras.
        store.addMessage(store.findLink(bob.id, 1, String.valueOf(alice.id)), "lunch?", 1, 1000L, msg);
        login(alice);
        ShareMsgActivity page = open(ShareMsgActivity.class, new Intent()
                .putExtra("chatLinkId", fromBob.id).putExtra("mids", String.valueOf(msg[0].mid)));
        RecyclerView recent = page.findViewById(R.id.recyclerView);
        // row 0 is the header
        waitFor(() -> recent.getAdapter() != null && recent.getAdapter().getItemCount() == 3);
        // The test does not fix whether bob or carol comes first, so carol's row is found by name:
        // 1 if row 1 reads Carol, otherwise 2.
        int carolRow = "Carol".equals(((TextView) row(recent, 1).findViewById(R.id.tv_name)).getText().toString()) ? 1 : 2;
        row(recent, carolRow).performClick();
        // The confirm dialog's positive button sends the forward.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positiveBtn).performClick();
        ImStore.ChatLink carols = store.findLink(carol.id, 1, String.valueOf(alice.id));
        waitFor(() -> page.isFinishing() && "lunch?".equals(carols.msgresume));
        assertEquals("lunch?", carols.msgresume);
        // The forward lands in carol's link to alice as its resume, with one unread.
        assertEquals(1, carols.notreadcount);
    }

    /** Several messages go to a group merged into one chat record (17). */
    @Test
    public void forwardSeveralMessagesMerged() throws Exception {
        data.makeFriends(alice, bob);
        StubData.Group group = data.createGroup(alice, "Team", List.of(bob));
        ImStore store = ImModule.server().getStore();
        ImStore.ChatLink toBob = store.findLink(alice.id, 1, String.valueOf(bob.id));
        ImStore.Msg[] one = new ImStore.Msg[1];
        ImStore.Msg[] two = new ImStore.Msg[1];
        store.addMessage(toBob, "a", 1, 1000L, one);
        store.addMessage(toBob, "b", 1, 2000L, two);
        login(alice);
        ShareMsgActivity page = open(ShareMsgActivity.class, new Intent()
                .putExtra("chatLinkId", toBob.id).putExtra("mids", one[0].mid + "," + two[0].mid));
        ((EditText) page.findViewById(R.id.et_input)).setText("Tea");
        settle();
        // Once text is typed the page shows a result list. Row 0 is the groups' head and row 1 is
        // the group Team.
        RecyclerView results = visibleList(page);
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() >= 2);
        assertEquals(page.getString(R.string.share_group_head), ((TextView) row(results, 0).findViewById(R.id.tv_headTxt)).getText().toString());
        row(results, 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positiveBtn).performClick();
        ImStore.ChatLink bobsGroup = store.findLink(bob.id, 2, group.id);
        waitFor(() -> page.isFinishing() && bobsGroup.lastmsgid != null);
        // A page of size 1 gives the group's newest message. Its content joins the two lines, each
        // prefixed with the sender's nick, with a backslash-n between them.
        List<ImStore.Msg> last = store.page(bobsGroup, null, null, 1);
        assertEquals(17, last.get(0).ct);
        assertTrue(last.get(0).c.contains("Alice: a\\nAlice: b"));
    }

    /** The avatar on the me tab opens one's own page, not a stranger's with "add friend". */
    @Test
    public void ownPageFromMeTab() throws Exception {
        login(alice);
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.tv_tabMe).performClick();
        View me = shownTab(main);
        waitFor(() -> "Alice".equals(((TextView) me.findViewById(R.id.tv_nick)).getText().toString()));
        // The avatar on the me tab starts UserDetailActivity. For one's own id, the page's first
        // fragment must be MyselfDetailFragment and its subtitle must end with the id.
        me.findViewById(R.id.iv_avatar).performClick();
        UserDetailActivity page = open(UserDetailActivity.class, next(main));
        waitFor(() -> page.findViewById(R.id.tv_detail) != null
                && "Alice".equals(((TextView) page.findViewById(R.id.tv_detail)).getText().toString()));
        assertTrue(page.getSupportFragmentManager().getFragments().get(0) instanceof MyselfDetailFragment);
        assertTrue(((TextView) page.findViewById(R.id.tv_subtitle)).getText().toString().endsWith(String.valueOf(alice.id)));
    }

    /** The owner renames a group from its row's long-press menu on the contacts tab. */
    @Test
    public void renameGroupFromContacts() throws Exception {
        StubData.Group group = data.createGroup(alice, "Team", List.of(bob));
        login(alice);
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.tv_tabFriend).performClick();
        RecyclerView contacts = visibleList(main);
        // the header, the groups' section and the group
        waitFor(() -> contacts.getAdapter().getItemCount() == 3);
        // The group is row 2. Its popup's second button opens ModifyActivity for the owner to
        // rename the group.
        row(contacts, 2).performLongClick();
        popup().findViewById(R.id.tv_btn2).performClick();
        ModifyActivity modify = open(ModifyActivity.class, next(main));
        ((EditText) modify.findViewById(R.id.et_input)).setText("Crew");
        ((WtTitleBar) modify.findViewById(R.id.titleBar)).getTvRight().performClick();
        waitFor(modify::isFinishing);
        assertEquals("Crew", group.name);
        // The main screen was the first controller opened here. It is paused and resumed before
        // row 2 is polled for the new name.
        screens.get(0).pause().resume();
        waitFor(() -> "Crew".equals(((TextView) row(contacts, 2).findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("Crew", ((TextView) row(contacts, 2).findViewById(R.id.tv_name)).getText().toString());
    }

    /** The own profile, opened from the me tab, shows sex by its label; a new choice is stored and shown. */
    @Test
    public void chooseOwnSex() throws Exception {
        // sex 1 is shown by its label. Picking the sex2 choice must store 2 and change the label.
        alice.sex = 1;
        login(alice);
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.tv_tabMe).performClick();
        shownTab(main).findViewById(R.id.ll_info).performClick();
        Activity page = open(CurrDetailActivity.class, next(main));
        TextView sex = page.findViewById(R.id.tv_sex);
        waitFor(() -> sex.getText().length() > 0);
        assertEquals("男", sex.getText().toString());
        page.findViewById(R.id.rl_sex).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sex2).performClick();
        waitFor(() -> "女".equals(sex.getText().toString()));
        assertEquals(2, alice.sex);
        assertEquals("女", sex.getText().toString());
    }

    /** The discover tab asks for an applet code; an unknown one is refused, a known one lists its pages, a tap opens one. */
    @Test
    public void discoverApplet() throws Exception {
        // Pages are passed as name and address pairs, Deals then Help, both on this test's server.
        addApplet("Deals", server.getBaseUrl() + "/deals", "Help", server.getBaseUrl() + "/help");
        login(alice);
        MainActivity main = open(MainActivity.class, new Intent());
        // An unknown code leaves the ask dialog open with a toast, so enterApplet returns the
        // dialog. A known code returns the list of pages.
        AlertDialog ask = enterApplet(main, "nope");
        waitFor(() -> "小程序不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ask.isShowing());
        ViewGroup pages = enterApplet(main, "shop");
        // the two pages, a divider between
        assertEquals(3, pages.getChildCount());
        assertEquals("Deals", ((TextView) pages.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // Child 2 is Help, after Deals and the divider. Its address must load in the WebView of
        // the shown tab.
        pages.getChildAt(2).performClick();
        settle();
        WebView web = find(shownTab(main), WebView.class);
        assertEquals(server.getBaseUrl() + "/help", Shadows.shadowOf(web).getLastLoadedUrl());
    }

    /** A group link among the applet's pages joins the group when its code is a member's uid, then opens its chat. */
    @Test
    public void joinGroupFromAppletLink() throws Exception {
        StubData.Group group = data.createGroup(bob, "Team", List.of());
        // The Wrong link ends in a code that is not a member's uid; the Team link ends in bob's
        // id, and bob created the group.
        addApplet("Wrong", "uliao://" + group.id + ".group.123", "Team", "uliao://" + group.id + ".group." + bob.id);
        login(alice);
        MainActivity main = open(MainActivity.class, new Intent());
        ViewGroup pages = enterApplet(main, "shop");
        // Child 0 is Wrong and child 2 is Team; each tap asks for confirmation first.
        pages.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positiveBtn).performClick();
        waitFor(() -> "入群码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(group.members.containsKey(alice.id));
        pages.getChildAt(2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positiveBtn).performClick();
        waitFor(() -> group.members.containsKey(alice.id));
        // Settles so the join's toast and the started chat are in place before they are checked.
        settle();
        assertEquals("已加入群聊", ShadowToast.getTextOfLatestToast());
        assertEquals(GroupSessionActivity.class.getName(), next(main).getComponent().getClassName());
    }

    /** The search from the chats tab finds a friend whatever the case, and none by the word "null". */
    @Test
    public void searchFriendIgnoringCase() throws Exception {
        data.makeFriends(alice, bob);
        login(alice);
        MainActivity main = open(MainActivity.class, new Intent());
        shownTab(main).findViewById(R.id.iv_search).performClick();
        SearchActivity page = open(SearchActivity.class, next(main));
        EditText input = page.findViewById(R.id.et_input);
        // Upper-case input must still find Bob. The 3 rows are the friends' head, Bob, and the row
        // that searches the messages.
        input.setText("BOB");
        RecyclerView results = visibleList(page);
        // the friends' head, Bob, the row that searches the messages
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 3);
        assertTrue(((TextView) row(results, 1).findViewById(R.id.tv_name)).getText().toString().startsWith("Bob"));
        // The word null matches no friend and leaves a single row.
        input.setText("null");
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        assertEquals(1, results.getAdapter().getItemCount());
    }

    /** The search's "all" ends with a row that searches the messages; a found message opens its chat. */
    @Test
    public void searchMessages() throws Exception {
        data.makeFriends(alice, bob);
        ImStore store = ImModule.server().getStore();
        // The message is delivered on bob's link to alice before alice goes online.
        ImModule.server().deliver(bob.id, store.linkOf(bob.id, 1, String.valueOf(alice.id)), "Lunch at noon?", 1);
        online(alice);
        MainActivity main = open(MainActivity.class, new Intent());
        shownTab(main).findViewById(R.id.iv_search).performClick();
        SearchActivity page = open(SearchActivity.class, next(main));
        ((EditText) page.findViewById(R.id.et_input)).setText("NOON");
        RecyclerView all = visibleList(page);
        // the messages' head, the message, the row that searches the messages
        waitFor(() -> all.getAdapter() != null && all.getAdapter().getItemCount() == 3);
        // Row 2 is the row that searches the messages.
        row(all, 2).performClick();
        // the message page searches 300 ms after it is attached
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        RecyclerView[] shown = new RecyclerView[1];
        // The assignment inside the condition keeps the first shown RecyclerView, and polling goes
        // on until that is no longer the all list.
        waitFor(() -> (shown[0] = find(page.getWindow().getDecorView(), RecyclerView.class)) != all
                && shown[0].getAdapter() != null);
        RecyclerView messages = shown[0];
        assertEquals(1, messages.getAdapter().getItemCount());
        assertEquals("Bob", ((TextView) row(messages, 0).findViewById(R.id.tv_name)).getText().toString());
        assertTrue(((TextView) row(messages, 0).findViewById(R.id.tv_subtitle)).getText().toString().contains("Lunch at noon?"));
        row(messages, 0).performClick();
        Intent chat = next(page);
        assertEquals(P2PSessionActivity.class.getName(), chat.getComponent().getClassName());
    }

    /** The search's "all" lists the messages found in the chats; a tap opens that chat. */
    @Test
    public void searchAllListsMessages() throws Exception {
        StubData.Group group = data.createGroup(bob, "Team", List.of(alice));
        ImModule.server().deliver(bob.id, ImModule.server().getStore().linkOf(bob.id, 2, group.id), "Lunch at noon?", 1);
        online(alice);
        MainActivity main = open(MainActivity.class, new Intent());
        shownTab(main).findViewById(R.id.iv_search).performClick();
        SearchActivity page = open(SearchActivity.class, next(main));
        ((EditText) page.findViewById(R.id.et_input)).setText("noon");
        RecyclerView all = visibleList(page);
        // 3 rows: the messages' head, the group's message, and the row that searches the messages.
        waitFor(() -> all.getAdapter() != null && all.getAdapter().getItemCount() == 3);
        assertEquals("Team", text(row(all, 1), R.id.tv_name));
        assertTrue(text(row(all, 1), R.id.tv_subtitle).contains("Lunch at noon?"));
        row(all, 1).performClick();
        Intent chat = next(page);
        assertEquals(GroupSessionActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened for the same group, passed by its id.
        assertEquals(group.id, chat.getStringExtra("groupId"));
    }

    /** A chat pinned from its long-press menu goes first at once; unpinned, it goes back. */
    @Test
    public void pinnedChatGoesFirst() throws Exception {
        data.makeFriends(alice, bob);
        data.makeFriends(alice, data.addUserWithPassword("carol", "pw123456", "Carol"));
        online(alice);
        MainActivity main = open(MainActivity.class, new Intent());
        RecyclerView chats = visibleList(main);
        waitFor(() -> chats.getAdapter().getItemCount() == 2);
        settle();
        // Both names are read before pinning, because the test checks only that the order swaps
        // and swaps back.
        String first = text(row(chats, 0), R.id.tv_name);
        String second = text(row(chats, 1), R.id.tv_name);
        row(chats, 1).performLongClick();
        // tv_topOper pins the chat. The stub's first link for alice is then asserted to hold
        // topflag 1, and 2 after unpinning.
        popup().findViewById(R.id.tv_topOper).performClick();
        waitFor(() -> second.equals(text(row(chats, 0), R.id.tv_name)));
        assertEquals(second, text(row(chats, 0), R.id.tv_name));
        assertEquals(1, data.chatLinksOf(alice.id).get(0).topflag);
        // Lets the pin's reply and notices finish before the second long press.
        settle();
        row(chats, 0).performLongClick();
        popup().findViewById(R.id.tv_topOper).performClick();
        waitFor(() -> first.equals(text(row(chats, 0), R.id.tv_name)));
        assertEquals(first, text(row(chats, 0), R.id.tv_name));
        assertEquals(2, data.chatLinksOf(alice.id).get(0).topflag);
    }

    /**
     * Pin, do-not-disturb and delete from a chat's long-press menu; the server holds each and
     * tells the user's own link (700), which the chat tab and the menu's labels follow at once.
     */
    @Test
    public void chatMenuPinMuteDelete() throws Exception {
        data.makeFriends(alice, bob);
        StubData.ChatLink link = data.chatLink(alice.id, 1, String.valueOf(bob.id));
        online(alice);
        MainActivity main = open(MainActivity.class, new Intent());
        RecyclerView chats = visibleList(main);
        waitFor(() -> chats.getAdapter().getItemCount() == 1);
        settle();
        row(chats, 0).performLongClick();
        popup().findViewById(R.id.tv_topOper).performClick();
        // Waits for both the server's topflag and the local ChatLinkDao level to read 1.
        waitFor(() -> link.topflag == 1 && ChatLinkDao.findById(link.id).getLevel() == 1);
        settle();
        row(chats, 0).performLongClick();
        assertEquals("取消置顶", ((TextView) popup().findViewById(R.id.tv_topOper)).getText().toString());
        popup().findViewById(R.id.tv_nodisturbOper).performClick();
        // Muting shows up locally as version 1 on the ChatLinkDao row.
        waitFor(() -> link.nodisturbflag == 1 && ChatLinkDao.findById(link.id).getVersion() == 1);
        settle();
        row(chats, 0).performLongClick();
        assertEquals("取消免打扰", ((TextView) popup().findViewById(R.id.tv_nodisturbOper)).getText().toString());
        popup().findViewById(R.id.tv_delete).performClick();
        // Delete asks for confirmation. Afterwards the stub holds no links for alice and the chat
        // tab is empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positiveBtn).performClick();
        waitFor(() -> chats.getAdapter().getItemCount() == 0);
        assertTrue(data.chatLinksOf(alice.id).isEmpty());
        assertEquals(0, chats.getAdapter().getItemCount());
    }

    /** A friend deleted from his row's long-press menu on the contacts tab leaves both tabs at once. */
    @Test
    public void deleteFriendFromContacts() throws Exception {
        data.makeFriends(alice, bob);
        online(alice);
        MainActivity main = open(MainActivity.class, new Intent());
        RecyclerView chats = visibleList(main);
        waitFor(() -> chats.getAdapter().getItemCount() == 1);
        main.findViewById(R.id.tv_tabFriend).performClick();
        RecyclerView contacts = visibleList(main);
        // the header, the friends' letter and Bob
        waitFor(() -> contacts.getAdapter().getItemCount() == 3);
        settle();
        // Bob's row is row 2. Its popup's delete entry removes him at once, with no confirmation
        // dialog in this flow.
        row(contacts, 2).performLongClick();
        popup().findViewById(R.id.tv_deleteFriend).performClick();
        // The contacts tab drops to its header alone, and the chat tab to no rows.
        waitFor(() -> contacts.getAdapter().getItemCount() == 1 && chats.getAdapter().getItemCount() == 0);
        assertFalse(data.isFriend(alice.id, bob.id));
        assertEquals(1, contacts.getAdapter().getItemCount());
        assertEquals(0, chats.getAdapter().getItemCount());
    }

    /** A member leaves a group from its row's long-press menu on the contacts tab; it goes from the list at once. */
    @Test
    public void quitGroupFromContacts() throws Exception {
        StubData.Group group = data.createGroup(bob, "Team", List.of(alice));
        online(alice);
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.tv_tabFriend).performClick();
        RecyclerView contacts = visibleList(main);
        // the header, the groups' section and the group
        waitFor(() -> contacts.getAdapter().getItemCount() == 3);
        settle();
        row(contacts, 2).performLongClick();
        // For a group where alice is only a member, the popup's second button leaves the group
        // once the dialog is confirmed.
        popup().findViewById(R.id.tv_btn2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positiveBtn).performClick();
        waitFor(() -> contacts.getAdapter().getItemCount() == 1);
        assertFalse(group.members.containsKey(alice.id));
        assertEquals(1, contacts.getAdapter().getItemCount());
    }

    // ------------------ helpers ------------------

    /** Logs the app in as the user (session cookie and current user). */
    private void login(StubData.User user) {
        // Logs the app in through AppLogin, as the javadoc says.
        AppLogin.login(server, user);
    }

    /** Logs in and opens the IM link as the app does after login; the handshake starts the chat sync. */
    private void online(StubData.User user) throws Exception {
        login(user);
        // Uses the session cookie that login set, so login must run first.
        ImClient.getInstance().start(CookieUtils.getSessionCookie());
        // Waits until the client is connected and the stub's store records a sync ack above 0 for
        // this user. The assertion fails if polling ran out first.
        waitFor(() -> ImClient.getInstance().isConnected() && ImModule.server().getStore().ackedSync(user.id) > 0);
        assertTrue(ImClient.getInstance().isConnected());
    }

    /** A call to the server as another user (the other side of a job). */
    private void as(StubData.User user, String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // fields come as name and value pairs. An odd count throws on the last index.
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        // The cookie comes from data.login, a session separate from the app's, so the app only
        // learns of the action from the server.
        Request request = new Request.Builder().url(server.getBaseUrl() + path).post(form.build())
                .header("Cookie", StubServer.SESSION_COOKIE + "=" + data.login(user)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The call passes only if the reply body contains "ok":true.
            assertTrue(response.body().string().contains("\"ok\":true"));
        }
    }

    /** The applet "shop" of the stand-in, with a home page and the pages given (name, address, ...). */
    private void addApplet(String... pages) {
        StubData.Applet shop = new StubData.Applet();
        shop.code = "shop";
        shop.name = "Shop";
        shop.homeName = "Home";
        shop.homeUrl = server.getBaseUrl() + "/home";
        // Pages are read as name and address pairs.
        for (int i = 0; i < pages.length; i += 2) shop.pages.put(pages[i], pages[i + 1]);
        data.applets.put(shop.code, shop);
    }

    /**
     * Opens the discover tab and enters the code in the dialog it asks with; returns the dialog
     * when it stays open, else the tab's list of pages.
     */
    private static <T> T enterApplet(MainActivity main, String code) throws InterruptedException {
        // Toasts are reset so the check below sees only a toast from this entry.
        ShadowToast.reset();
        main.findViewById(R.id.tv_tabFind).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        find(ask.getWindow().getDecorView(), EditText.class).setText(code);
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits until the dialog closes or a toast appears. Which of the two happened decides what
        // is returned.
        waitFor(() -> !ask.isShowing() || ShadowToast.getTextOfLatestToast() != null);
        @SuppressWarnings("unchecked")
        T shown = (T) (ask.isShowing() ? ask : shownTab(main).findViewById(R.id.web_content_line));
        return shown;
    }

    /** The content of the popup menu shown last. */
    private static View popup() {
        // Robolectric keeps the popup window shown last; its content view holds the menu's
        // entries.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The view of the main screen's shown tab. */
    private static View shownTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The first visible fragment is taken as the shown tab. No visible fragment fails the
            // test.
            if (f.isVisible()) return f.getView();
        }
        throw new AssertionError("no tab shown");
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type,
                intent.setClassName("com.jalnetra.michat", type.getName())).setup();
        screens.add(controller);
        return controller.get();
    }

    private static Intent next(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each started activity is read
        // once, and null fails the test.
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** The list of the shown tab or fragment. */
    private static RecyclerView visibleList(Activity activity) throws InterruptedException {
        RecyclerView[] found = new RecyclerView[1];
        // Polls because tabs and fragments may add their list only after loading.
        waitFor(() -> (found[0] = find(activity.getWindow().getDecorView(), RecyclerView.class)) != null);
        return found[0];
    }

    /** The first shown view of the type in the tree. */
    private static <T extends View> T find(View view, Class<T> type) {
        // Hidden subtrees are skipped, so a list on a hidden tab is never returned.
        if (!view.isShown()) return null;
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T r = find(((ViewGroup) view).getChildAt(i), type);
                if (r != null) return r;
            }
        }
        return null;
    }

    private static View row(RecyclerView list, int position) {
        // Measures and lays out at 1000 by 4000 so that view holders exist. A position outside
        // that area has no holder, and the call then throws a NullPointerException.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void confirm(EditTextDialog dialog) {
        // The confirm button is taken as the second child of the last child of the dialog's root
        // layout, so a change to that layout breaks this helper.
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) root.getChildAt(root.getChildCount() - 1)).getChildAt(1).performClick();
    }

    /** Lets the pending requests and main-thread tasks run. */
    private static void settle() throws InterruptedException {
        // Ten rounds of 50 ms, about half a second, run every time with no condition.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of 50 ms, about 5 seconds. On timeout it returns silently, so each
        // caller follows it with its own assertions.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
