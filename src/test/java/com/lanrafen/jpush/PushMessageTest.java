/*
 * Builds the intent that JPush's receiver listens for, with content type 777 and a JSON body. It
 * broadcasts the intent inside the Robolectric application, then reads FocusCrud to check that one
 * record was stored for each listed chat link.
 */
package com.lanrafen.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.nortanex.db.dao.FocusCrud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.service.JPushMessageReceiver;

/** A pushed pass-through message reaches PushDispatcher and its handler (777: focus list). */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Test
    public void pushedFocusNoticeIsDispatched() {
        Intent intent = new Intent(JPushMessageReceiver.ACTION_MESSAGE);
        intent.putExtra(JPushMessageReceiver.EXTRA_CONTENT_TYPE, "777");
        intent.putExtra(JPushMessageReceiver.EXTRA_MESSAGE, "{\"chatlinkids\":[\"41\",\"42\"],\"code\":\"c1\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Broadcast delivery is queued on the main looper, so idling it runs the receiver and its
        // handler before the lookups.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(FocusCrud.findByChatLinkId("42"));
        assertEquals("c1", FocusCrud.findByChatLinkId("41").getLocation());
    }
}
