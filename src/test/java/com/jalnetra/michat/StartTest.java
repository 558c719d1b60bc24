package com.jalnetra.michat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

import java.time.Duration;

import app.net.AppConfig;
import app.net.PasswordChecker;
import app.net.ServerConfig;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        ServerConfig.setBaseUrl(server.start());
    }

    @After
    public void tearDown() {
        AppConfig.ConfigValues.values = null;
        PasswordChecker.enabled = false;
        server.stop();
    }

    @Test
    public void launcherOpensThroughTheApplicationThenGoesToLogin() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TioApplication);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.tv_app_name);
        assertEquals(activity.getString(R.string.app_name), name.getText().toString());

        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** The launcher loads the server's config; the chat's call and red-packet actions follow it. */
    @Test
    public void launcherLoadsTheServerConfig() throws Exception {
        server.data().config.put("yx.open.redPacket", "2");
        server.data().config.put("sms.13800000000", "123456");
        Robolectric.buildActivity(SplashActivity.class).setup();
        for (int i = 0; i < 80 && AppConfig.ConfigValues.values == null; i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(AppConfig.ConfigValues.isVideoOpen());
        assertFalse(AppConfig.ConfigValues.isRedPacketOpen());
        assertFalse(AppConfig.ConfigValues.values.containsKey("sms.13800000000"));
    }
}
