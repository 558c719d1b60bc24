/*
 * Before each test a new StubServer gets a user, and the app is logged in as that user. The first
 * test drives PrivacyActivity and checks that the stub's stored user changes. The second test
 * gives FriendItem.build a hand-made contact list and checks the order and type of the rows it
 * makes. waitFor pumps the main looper between sleeps so replies posted from network threads get
 * handled.
 */
package com.jalnetra.michat.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.jalnetra.michat.AppLogin;
import com.jalnetra.michat.R;
import com.jalnetra.michat.feature.account.safe.PrivacyActivity;
import com.jalnetra.michat.feature.home.friend.adapter.model.FriendItem;
import com.jalnetra.michat.server.StubData;
import com.jalnetra.michat.server.StubServer;
import com.nortanex.httpclient.model.response.MailListResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.net.ServerConfig;

/**
 * The privacy settings job through its screen against the stand-in server, and the contacts
 * list rule.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest {
    private StubServer server;
    private StubData.User alice;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        ServerConfig.setBaseUrl(server.start());
        alice = server.data().addUserWithPassword("alice", "pw123456", "Alice");
        // After this login, requests from the screens carry alice's session.
        AppLogin.login(server, alice);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The privacy page shows the server's flags and turning search off is stored. */
    @Test
    public void turnOffSearchable() throws Exception {
        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class,
                new Intent().setClassName("com.jalnetra.michat", PrivacyActivity.class.getName())).setup().get();
        CheckBox search = page.findViewById(R.id.cb_searchMe);
        // The box becomes enabled once the server's flags arrive, so after this wait the checked
        // state reflects the server.
        waitFor(search::isEnabled);
        assertTrue(search.isChecked());
        // Unticking sends the change, so the wait is on the stub's stored user, whose flag becomes
        // 2.
        search.performClick();
        // waitFor never fails by itself, so the assertions below report a timeout.
        waitFor(() -> alice.searchflag == 2);
        assertEquals(2, alice.searchflag);
        assertFalse(search.isChecked());
    }

    /** Groups first, then friends by section letter with "#" last, by name inside a letter. */
    @Test
    public void contactsGroupedAndSorted() {
        MailListResp resp = new MailListResp();
        resp.fd = new ArrayList<>();
        // The index cases are mixed on purpose: lowercase "a" joins "A", the digit "9" lands under
        // "#", and friend 4 is listed by its remark "Anna" rather than its nick.
        resp.fd.add(friend(1, "bob", null, "B"));
        resp.fd.add(friend(2, "9lives", null, "9"));
        resp.fd.add(friend(3, "Amy", null, "a"));
        resp.fd.add(friend(4, "zed", "Anna", "A"));
        resp.group = new ArrayList<>();
        MailListResp.Group group = new MailListResp.Group();
        group.name = "Team";
        resp.group.add(group);
        List<String> rows = new ArrayList<>();
        // Per the expected list, type 0 is a section head, 1 a friend and 2 a group; the label
        // passed in becomes the head of the group section.
        for (FriendItem item : FriendItem.build(resp, "Groups")) rows.add(item.type + ":" + item.getName());
        // Inside "A", "Amy" comes before "Anna" by name, and "#" follows "B" as the last section.
        assertEquals(List.of("0:Groups", "2:Team", "0:A", "1:Amy", "1:Anna", "0:B", "1:bob", "0:#", "1:9lives"), rows);
    }

    private static MailListResp.Friend friend(int uid, String nick, String remark, String index) {
        MailListResp.Friend f = new MailListResp.Friend();
        f.uid = uid;
        f.nick = nick;
        f.remarkname = remark;
        f.chatindex = index;
        return f;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 60 × 50 ms, about 3 s; it returns without failing, so callers assert afterwards.
        for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
