/*
 * Starts SplashActivity against a fresh StubServer for each test and follows what it shows and
 * launches: the consent dialog, the next activity it starts, and the configuration it fetches.
 * waitOnSplash advances the main looper by two seconds and returns the latest dialog; nextStarted
 * pops the next started intent from the application's shadow. tearDown resets the static AppConfig
 * values and PasswordChecker, so one test's state does not carry into the next.
 */
package com.jalnetra.michat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jalnetra.michat.feature.splash.SplashActivity;
import com.jalnetra.michat.server.StubServer;
import com.lanrafen.account.feature.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.net.AppConfig;
import app.net.PasswordChecker;
import app.net.ProtectGuidePrefs;
import app.net.ServerConfig;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        // Pointing the app at this server means the consent link and the config fetch both reach
        // it.
        ServerConfig.setBaseUrl(server.start());
    }

    @After
    public void tearDown() {
        // Static state outlives the test instance; clearing it here also lets
        // launcherLoadsTheServerConfig detect a new load by polling until it is non-null again.
        AppConfig.ConfigValues.values = null;
        PasswordChecker.enabled = false;
        server.stop();
    }

    /** The first start asks for consent; agreeing goes on to login, and the next start asks no more. */
    @Test
    public void launcherAsksConsentOnceThenGoesToLogin() {
        // Robolectric has built the manifest's application class, so TioApplication's startup has
        // run before the splash opens.
        assertTrue(RuntimeEnvironment.getApplication() instanceof TioApplication);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.tv_app_name);
        assertEquals(activity.getString(R.string.app_name), name.getText().toString());

        Dialog consent = waitOnSplash();
        assertTrue(consent.isShowing());
        // Nothing is started while consent is still pending.
        assertNull(nextStarted());
        consent.findViewById(com.ngooo.schhfz.R.id.tv_positiveBtn).performClick();
        // Agreeing starts LoginActivity and finishes the splash.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Agreement was stored by the first run, so no new dialog appears: the latest dialog is
        // still the first one, and login starts without asking.
        assertSame(consent, waitOnSplash());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    /** The consent dialog's agreement link opens the server's page; declining closes the launcher. */
    @Test
    public void decliningConsentClosesTheLauncher() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = waitOnSplash();
        consent.findViewById(com.ngooo.schhfz.R.id.tv_userProtocol).performClick();
        // The agreement page is built from the base URL set in setUp, so it follows whichever
        // server the app points at.
        assertTrue(nextStarted().getStringExtra("url").startsWith(server.getBaseUrl() + "/appinsert/useragreement.html?"));
        consent.findViewById(com.ngooo.schhfz.R.id.tv_negativeBtn).performClick();
        assertTrue(activity.isFinishing());
        assertNull(nextStarted());
        // Declining stores no agreement, so the next start would ask again.
        assertFalse(ProtectGuidePrefs.isAgreed());
    }

    private static Dialog waitOnSplash() {
        // idleFor moves the looper clock forward, so splash work delayed by up to 2 s runs before
        // the dialog is read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return ShadowDialog.getLatestDialog();
    }

    private static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The launcher loads the server's config; the chat's call and red-packet actions follow it. */
    @Test
    public void launcherLoadsTheServerConfig() throws Exception {
        // With this key set to "2", isRedPacketOpen reads false below.
        server.data().config.put("yx.open.redPacket", "2");
        // The last assertion checks that this key does not show up in the values the app loads.
        server.data().config.put("sms.13800000000", "123456");
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Polls at most 80 × 50 ms, about 4 s, while the fetch finishes off the main thread and
        // its result is posted to the main looper.
        for (int i = 0; i < 80 && AppConfig.ConfigValues.values == null; i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // Video counts as open even though this test sets no key for it.
        assertTrue(AppConfig.ConfigValues.isVideoOpen());
        assertFalse(AppConfig.ConfigValues.isRedPacketOpen());
        assertFalse(AppConfig.ConfigValues.values.containsKey("sms.13800000000"));
    }
}
