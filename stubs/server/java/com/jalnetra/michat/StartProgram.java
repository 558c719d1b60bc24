package com.jalnetra.michat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnetra.michat.feature.splash.SplashActivity;
import com.jalnetra.michat.server.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The program's start here (README): it starts the stand-in server and points the app at it
 * ("michat.server"), then Robolectric, standing in for the device, starts the Application and the
 * launcher Activity as Android would and prints what the screen shows, the consent dialog of the
 * first start (which it agrees to), and then the screen that the launcher opens.
 * Run with: mvn -q test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {
    /** Runs before Robolectric makes the Application, which reads the setting. */
    @BeforeClass
    public static void startServer() throws Exception {
        String url = new StubServer().start();
        System.setProperty("michat.server", url);
        System.out.println("== stand-in server at " + url);
    }

    @Test
    public void start() {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
        print(activity.getWindow().getDecorView(), "");
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // the first start asks for consent to the terms: print the dialog and agree
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null) {
            System.out.println("== the consent dialog shows:");
            print(consent.getWindow().getDecorView(), "");
            consent.findViewById(com.ngooo.schhfz.R.id.tv_positiveBtn).performClick();
        }
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) return;
        Activity nextActivity = Robolectric.buildActivity(loadActivity(next), next).setup().get();
        System.out.println("== " + nextActivity.getClass().getSimpleName() + " shows:");
        print(nextActivity.getWindow().getDecorView(), "");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> loadActivity(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
