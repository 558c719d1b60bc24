package com.jalnetra.michat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.jalnetra.michat.feature.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensThroughTheApplication() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TioApplication);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.tv_app_name);
        assertEquals(activity.getString(R.string.app_name), name.getText().toString());
    }
}
