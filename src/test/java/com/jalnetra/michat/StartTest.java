package com.jalnetra.michat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.TextView;

import com.jalnetra.michat.feature.splash.SplashActivity;
import com.lanrafen.account.feature.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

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
}
