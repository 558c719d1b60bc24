/*
 * Exercises several UI helpers under Robolectric, one helper per test: tile layout planning, emoji
 * spans, URL-type and click-throttle rules, and a repeat-launch guard. Further tests cover a
 * download-then-open helper served by a local HTTP server, the map intent, the boot receiver and
 * image compression. Helpers that work in the background are awaited by sleeping and draining the
 * main looper until their result shows up, about five seconds at most.
 */
package com.jalnetra.michat.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.jalnetra.michat.service.KeepAliveReceiver;
import com.jalnetra.michat.service.LiveSerice;
import com.nortanex.androidutils.util.ClickUtils;
import com.nortanex.androidutils.util.LaunchGuard;
import com.nortanex.androidutils.util.PathUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class UiUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void splitPlannerStretchesTheShortLastRow() {
        // With five items the cycle is 6: three items of size 2 fill one cycle, and the last two
        // stretch to size 3 to fill the next.
        SplitPlanner.Plan five = SplitPlanner.plan(5);
        assertEquals(6, five.cycle);
        assertArrayEquals(new int[]{2, 2, 2, 3, 3}, five.sizes);
        // Four items split evenly with size 1, and a single item is flagged trivial.
        assertArrayEquals(new int[]{1, 1, 1, 1}, SplitPlanner.plan(4).sizes);
        assertTrue(SplitPlanner.plan(1).trivial);
    }

    @Test
    public void emojiTokensBecomeImagesAndUnknownTokensStayText() {
        android.widget.TextView tv = new android.widget.TextView(app);
        // "hi" takes indices 0 and 1, so the known token spans 2 up to 6; the unknown token after
        // it gets no span and stays plain text.
        EmojiSpanHelper.setEmojiText(tv, "hi[微笑][不存在]", android.text.style.ImageSpan.ALIGN_BOTTOM);
        android.text.Spanned text = (android.text.Spanned) tv.getText();
        android.text.style.ImageSpan[] spans = text.getSpans(0, text.length(), android.text.style.ImageSpan.class);
        assertEquals(1, spans.length);
        assertEquals(2, text.getSpanStart(spans[0]));
        assertEquals(6, text.getSpanEnd(spans[0]));
    }

    @Test
    public void pathAndClickRules() {
        // Upper-case extensions and a query string still match, and a gif counts as gif but not as
        // image.
        assertTrue(PathUtil.isImageUrl("https://h/a/b.JPG?x=1"));
        assertTrue(PathUtil.isGifUrl("/a/b.gif"));
        assertFalse(PathUtil.isImageUrl("/a/b.gif"));
        assertTrue(PathUtil.isVideoUrl("v.mp4"));

        View view = new View(app);
        assertTrue(ClickUtils.isViewClickAllowed(view, 1000));
        // A second click on the same view within 1000 ms is refused while a fresh view is allowed,
        // so the throttle is kept per view.
        assertFalse(ClickUtils.isViewClickAllowed(view, 1000));
        assertTrue(ClickUtils.isViewClickAllowed(new View(app), 1000));
    }

    @Test
    public void launchGuardDropsARepeatOfTheSameScreen() {
        Intent first = new Intent().setComponent(new ComponentName(app, "a.Screen"));
        Intent again = new Intent().setComponent(new ComponentName(app, "a.Screen"));
        Intent other = new Intent().setComponent(new ComponentName(app, "a.Other"));
        // Separate intent objects naming the same component count as a repeat; a different
        // component passes.
        assertTrue(LaunchGuard.shouldLaunch(first));
        assertFalse(LaunchGuard.shouldLaunch(again));
        assertTrue(LaunchGuard.shouldLaunch(other));
    }

    @Test
    public void fileDownloaderFetchesOnceThenOpensTheKeptCopy() throws Exception {
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        final byte[] body = "hello file".getBytes("UTF-8");
        // An array so the handler lambda can count requests; a second request would show the kept
        // copy was not used.
        final int[] hits = {0};
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/f/a.txt", ex -> {
            hits[0]++;
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/f/a.txt";
        try {
            FileDownloader.downloadAndOpen(activity, url, "a.txt", body.length);
            Intent opened = null;
            // Up to 100 passes of 50 ms, draining the main looper so a posted open can start the
            // viewer.
            for (int i = 0; i < 100 && opened == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
                opened = Shadows.shadowOf(activity).getNextStartedActivity();
            }
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            // The file is handed to the viewer through a content URI rather than a file path.
            assertEquals("content", opened.getData().getScheme());

            // Same URL and name again: one looper pass is enough, and the hit count staying at 1
            // shows the stored file was opened without a new request.
            FileDownloader.downloadAndOpen(activity, url, "a.txt", body.length);
            ShadowLooper.idleMainLooper();
            assertEquals(Intent.ACTION_VIEW, Shadows.shadowOf(activity).getNextStartedActivity().getAction());
            assertEquals(1, hits[0]);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void mapLauncherOpensAGeoIntent() {
        MapLauncher.openMapLocation(app, 31.2, 121.5, "外滩");
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // Latitude and longitude go into the geo URI in that order, and the label follows as the q
        // parameter.
        assertTrue(started.getData().toString().startsWith("geo:31.2,121.5?q="));
    }

    @Test
    public void keepAliveReceiverStartsTheServiceUnlessNoticesAreOff() {
        new KeepAliveReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent service = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(LiveSerice.class.getName(), service.getComponent().getClassName());

        // With msg_notice off, the same boot broadcast must start no service.
        PrefsHelper.putBoolean("msg_notice", false);
        new KeepAliveReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(Shadows.shadowOf(app).getNextStartedService());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imageCompressorShrinksALargePictureAndKeepsASmallOne() throws Exception {
        // Random pixels at every fourth position keep the PNG large, and the fixed seed makes each
        // run produce the same picture; NATIVE graphics mode gives real bitmap encoding and
        // decoding.
        Bitmap big = Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888);
        big.eraseColor(Color.WHITE);
        Random random = new Random(1);
        for (int y = 0; y < 2000; y += 4) {
            for (int x = 0; x < 3000; x += 4) {
                big.setPixel(x, y, Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            }
        }
        File large = new File(app.getCacheDir(), "large.png");
        try (FileOutputStream out = new FileOutputStream(large)) {
            big.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File small = new File(app.getCacheDir(), "small.jpg");
        try (FileOutputStream out = new FileOutputStream(small)) {
            // 1 KB of zeros; the small file is expected back unchanged under its own path.
            out.write(new byte[1024]);
        }
        List<String> result = new ArrayList<>();
        ImageCompressor.compressImages(app, java.util.Arrays.asList(large.getPath(), small.getPath()), result::addAll);
        // The callback adds the whole list at once, so the loop ends as soon as the list holds
        // anything.
        for (int i = 0; i < 100 && result.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, result.size());
        assertNotEquals(large.getPath(), result.get(0));
        android.graphics.BitmapFactory.Options o = new android.graphics.BitmapFactory.Options();
        // Reads only the dimensions, without decoding the pixels.
        o.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(result.get(0), o);
        // The shorter side shrinks from 2000 to 1440.
        assertEquals(1440, Math.min(o.outWidth, o.outHeight));
        assertEquals(small.getPath(), result.get(1));
    }
}
