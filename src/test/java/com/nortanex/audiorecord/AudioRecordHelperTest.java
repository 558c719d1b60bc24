/*
 * Drives AudioRecordHelper through touch events on a bound TextView and records every callback as
 * a tagged string in events, so each test can compare the exact order of tips, state changes and
 * the end signal. Microphone permission is granted or denied through the Robolectric application
 * shadow before any touch. The overlay test checks TioAudioLayout's panel visibility on its own,
 * and the last test calls onFinished directly.
 */
package com.nortanex.audiorecord;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioRecordHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled in callback order with tip:, state: or end: entries; each test instance starts with a
     * new list.
     */
    private final List<String> events = new ArrayList<>();
    private AudioRecordHelper helper;
    private TextView button;

    @Before
    public void setUp() {
        Utils.init(app);
        helper = new AudioRecordHelper(Collections.singletonList("1"));
        helper.setCallback(new AudioRecordHelper.Callback() {
            @Override
            public void onShowTip(String tip) {
                events.add("tip:" + tip);
            }

            @Override
            public void onStateChanged(int status) {
                events.add("state:" + status);
            }

            @Override
            public void onRecordEnd(boolean cancel) {
                events.add("end:" + cancel);
            }
        });
        button = new TextView(app);
        helper.bindRecordButton(button);
    }

    /**
     * Sends an event at x 10 and the given y in the button's coordinates, with down time and event
     * time both set to now; a negative y lies above the button's top edge.
     */
    private void touch(int action, float y) {
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, y, 0));
    }

    @Test
    public void slidingUpTurnsTheReleaseIntoACancel() {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        touch(MotionEvent.ACTION_DOWN, 10);
        // Moving to y -80 and back to 5 crosses above the button and back, and each crossing flips
        // the reported state between 3 and 2. Releasing while still above reports state 1 and then
        // end:true.
        touch(MotionEvent.ACTION_MOVE, -80);
        touch(MotionEvent.ACTION_MOVE, 5);
        touch(MotionEvent.ACTION_MOVE, -80);
        touch(MotionEvent.ACTION_UP, -80);
        assertEquals(java.util.Arrays.asList("state:2", "state:3", "state:2", "state:3", "state:1", "end:true"), events);
    }

    @Test
    public void withoutMicrophonePermissionNothingRecords() {
        Shadows.shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        touch(MotionEvent.ACTION_DOWN, 10);
        touch(MotionEvent.ACTION_UP, 10);
        assertEquals(AudioRecordHelper.STATE_IDLE, helper.getState());
        // Tips may still appear without permission; only state changes and the end signal are
        // ruled out.
        for (String e : events) org.junit.Assert.assertFalse(e, e.startsWith("state:") || e.startsWith("end:"));
    }

    @Test
    public void overlaySwitchesBetweenRecordingAndCancelAndHidesOnStop() {
        com.nortanex.androidutils.ImageInitializer.initImageLoader(app);
        TioAudioLayout overlay = new TioAudioLayout(app);
        overlay.start(1000L);
        assertEquals(android.view.View.VISIBLE, overlay.findViewById(R.id.cl_normal).getVisibility());
        overlay.pause();
        assertEquals(android.view.View.VISIBLE, overlay.findViewById(R.id.cl_cancel).getVisibility());
        assertEquals(android.view.View.GONE, overlay.findViewById(R.id.cl_normal).getVisibility());
        overlay.stop();
        assertEquals(android.view.View.GONE, overlay.getVisibility());
    }

    @Test
    public void aVoiceUnderOneSecondIsDroppedWithATip() {
        // 400 ms is under one second, so only the short-recording tip arrives, with no state event
        // and no end event.
        helper.onFinished(400, new File(app.getCacheDir(), "x.m4a"));
        assertEquals(Collections.singletonList("tip:说话时间太短"), events);
    }
}
