package com.lanrafen.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jalnetra.michat.server.CaptchaRoutes;
import com.jalnetra.michat.server.StubData;
import com.jalnetra.michat.server.StubServer;
import com.jalnetra.michat.server.Totp;
import com.lanrafen.account.feature.login.LoginActivity;
import com.lanrafen.account.feature.register.PhoneRegisterFragment;
import com.lanrafen.account.feature.register.RegisterActivity;
import com.lanrafen.verification.widget.VerificationDialog;
import com.nortanex.httpclient.HttpClient;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.net.LoginCache;
import app.net.ServerConfig;

/**
 * Login and register through the account screens against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private StubServer server;
    private int mainStarts;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        ServerConfig.setBaseUrl(server.start());
        HttpClient.getCookieJar().clear();
        AccountConfig.setNavigator(context -> mainStarts++);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** J9 + J1: an account registered on the register page is stored and logged straight in. */
    @Test
    public void registerByAccountThenLogsIn() throws Exception {
        RegisterActivity page = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        PhoneRegisterFragment form = (PhoneRegisterFragment) page.getSupportFragmentManager().getFragments().get(0);
        form.phoneMode.set(false);
        form.account.set("bob_01");
        form.nick.set("Bob");
        form.pwd.set("secret12");
        ViewGroup protocol = form.getView().findViewById(R.id.protocolView);
        QMUIRoundButton register = find(form.getView(), QMUIRoundButton.class);
        ShadowLooper.idleMainLooper();
        assertFalse(register.isEnabled());
        lastTextView(protocol).performClick();
        ShadowLooper.idleMainLooper();
        register.performClick();
        waitFor(() -> mainStarts == 1);

        StubData.User bob = server.data().userByLogin("bob_01");
        assertNotNull(bob);
        assertEquals("Bob", bob.nick);
        assertEquals(1, mainStarts);
        assertEquals("bob_01", LoginCache.getLastAccount());
    }

    /** J9 + J26: the phone register page gets an SMS code behind the captcha, and the code registers the phone. */
    @Test
    public void registerByPhoneWithSmsCode() throws Exception {
        RegisterActivity page = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        PhoneRegisterFragment form = (PhoneRegisterFragment) page.getSupportFragmentManager().getFragments().get(0);
        form.phone.set("13800000001");
        form.onGetCodeClick(null);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VerificationDialog && !CaptchaRoutes.WORDS.isEmpty());
        VerificationDialog captcha = (VerificationDialog) ShadowDialog.getLatestDialog();
        find(captcha.getWindow().getDecorView(), EditText.class).setText(CaptchaRoutes.WORDS.values().iterator().next());
        find(captcha.getWindow().getDecorView(), Button.class).performClick();
        waitFor(() -> server.data().config.get("sms.13800000001") != null);

        form.code.set(server.data().config.get("sms.13800000001"));
        form.nick.set("Erin");
        form.pwd.set("secret12");
        form.onRegisterClick(null);
        waitFor(() -> mainStarts == 1);
        assertEquals("13800000001", server.data().userByLogin("13800000001").phone);
        assertEquals(1, mainStarts);
    }

    /** J1: a wrong password stays on the page; the right one goes on to the main screen. */
    @Test
    public void passwordLogin() throws Exception {
        server.data().addUserWithPassword("carol", "pw123456", "Carol");
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
        QMUIRoundButton ok = find(page.getWindow().getDecorView(), QMUIRoundButton.class);
        page.account.set("carol");
        ShadowLooper.idleMainLooper();
        assertFalse(ok.isEnabled());
        page.password.set("wrong");
        ShadowLooper.idleMainLooper();
        ok.performClick();
        waitFor(() -> false);
        assertEquals(0, mainStarts);

        page.password.set("pw123456");
        ShadowLooper.idleMainLooper();
        ok.performClick();
        waitFor(() -> mainStarts == 1);
        assertEquals(1, mainStarts);
        assertEquals("carol", LoginCache.getLastAccount());
    }

    /** J2: an account with an authenticator gets the code dialog (server code 40002); the right code logs in. */
    @Test
    public void twoFactorAccountAsksForCode() throws Exception {
        StubData.User dave = server.data().addUserWithPassword("dave", "pw123456", "Dave");
        dave.authSecret = Totp.newSecret();
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
        page.account.set("dave");
        page.password.set("pw123456");
        ShadowLooper.idleMainLooper();
        find(page.getWindow().getDecorView(), QMUIRoundButton.class).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_google_auth_title) != null);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(page.getString(R.string.google_auth_title),
                ((TextView) dialog.findViewById(R.id.tv_google_auth_title)).getText().toString());
        assertEquals(0, mainStarts);

        ((EditText) dialog.findViewById(R.id.et_google_auth_code)).setText(Totp.currentCode(dave.authSecret));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> mainStarts == 1);
        assertEquals(1, mainStarts);
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static TextView lastTextView(ViewGroup group) {
        TextView last = null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView) last = (TextView) v;
            if (v instanceof ViewGroup) {
                TextView inner = lastTextView((ViewGroup) v);
                if (inner != null) last = inner;
            }
        }
        return last;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
