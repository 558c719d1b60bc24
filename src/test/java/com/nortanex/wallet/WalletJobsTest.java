package com.nortanex.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.jalnetra.michat.server.StubData;
import com.jalnetra.michat.server.StubServer;
import com.nortanex.httpclient.HttpClient;
import com.nortanex.httpclient.model.response.UserInfoResp;
import com.nortanex.wallet.feature.paperdetail.PaperDetailActivity;
import com.nortanex.wallet.feature.recharge.RechargeActivity;
import com.nortanex.wallet.feature.redpaper.RedPaperActivity;
import com.nortanex.wallet.feature.redpaper.feature.p2p.P2PFragment;
import com.nortanex.wallet.feature.trans_amount.TransAmountActivity;
import com.nortanex.wallet.widget.OpenRedPaperDialog;
import com.nortanex.wallet.widget.keyboard.PasswordView;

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

import app.net.Md5Util;
import app.net.ServerConfig;
import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Wallet jobs through the screens against the stand-in server: a red packet sent in a single chat
 * and opened by the friend, a transfer to a friend (both with the pay password), and a recharge
 * that stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    private StubServer server;
    private StubData.User alice;
    private StubData.User bob;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        String base = server.start();
        ServerConfig.setBaseUrl(base);
        alice = wallet(server.data().addUserWithPassword("alice", "pw123456", "Alice"), 10000);
        bob = wallet(server.data().addUserWithPassword("bob", "pw123456", "Bob"), 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void sendAndOpenRedPacket() throws Exception {
        signIn(alice);
        Intent intent = new Intent().putExtra("chatLinkId", "7");
        RedPaperActivity sender = Robolectric.buildActivity(RedPaperActivity.class,
                intent.setClassName("com.jalnetra.michat", RedPaperActivity.class.getName())).setup().get();
        P2PFragment form = (P2PFragment) sender.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        form.money.set("2.50");
        ShadowLooper.idleMainLooper();
        form.onClick(null);
        typePin("123456");
        waitFor(() -> alice.balance == 9750);
        assertEquals(9750, alice.balance);

        signIn(bob);
        String serial = String.valueOf(server.data().nextId() - 1);
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        OpenRedPaperDialog dialog = new OpenRedPaperDialog(chat, serial, "Alice", null, "恭喜发财");
        dialog.show();
        // The status query decides whether the packet can be opened.
        waitFor(() -> false);
        dialog.clickOpen(null);
        waitFor(() -> bob.balance == 250);
        assertEquals(250, bob.balance);
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PaperDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void transferToFriend() throws Exception {
        signIn(alice);
        UserInfoResp friend = new UserInfoResp();
        friend.id = bob.id;
        friend.nick = bob.nick;
        Intent intent = new Intent().setClassName("com.jalnetra.michat", TransAmountActivity.class.getName()).putExtra("user", friend);
        TransAmountActivity page = Robolectric.buildActivity(TransAmountActivity.class, intent).setup().get();
        ((EditText) page.findViewById(R.id.et_amount)).setText("12.34");
        page.findViewById(R.id.btn_transfer).performClick();
        typePin("123456");
        waitFor(page::isFinishing);
        assertEquals(10000 - 1234, alice.balance);
        assertEquals(1234, bob.balance);
    }

    @Test
    public void rechargeStaysUnpaid() throws Exception {
        signIn(alice);
        RechargeActivity page = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        page.amount.set("10");
        page.clickRecharge(null);
        waitFor(page::isFinishing);
        // The server opens no payment channel and the wallet SDK stand-in answers unpaid.
        assertFalse(page.isFinishing());
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals(10000, alice.balance);
    }

    private static StubData.User wallet(StubData.User u, long balance) {
        u.walletStatus = 1;
        u.paypwd = Md5Util.md5Hex("123456");
        u.balance = balance;
        return u;
    }

    private void signIn(StubData.User u) {
        String token = server.data().login(u);
        HttpUrl url = HttpUrl.get(server.getBaseUrl());
        HttpClient.getCookieJar().clear();
        HttpClient.getCookieJar().saveFromResponse(url, Collections.singletonList(
                new Cookie.Builder().name(StubServer.SESSION_COOKIE).value(token).domain(url.host()).path("/").build()));
    }

    /** Types the PIN on the latest pay-password popup and lets its delayed finish run. */
    private static void typePin(String pin) throws InterruptedException {
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        PasswordView view = popup.getContentView().findViewById(R.id.pwd_view);
        GridView grid = view.getVirtualKeyboardView().getGridView();
        for (char c : pin.toCharArray()) {
            int position = c == '0' ? 10 : c - '1';
            grid.performItemClick(null, position, position);
        }
        Thread.sleep(700);
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds or about 3 s have passed. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
