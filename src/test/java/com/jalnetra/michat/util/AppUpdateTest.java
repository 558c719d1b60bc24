/*
 * Drives the app-update flow against a local StubServer. setUp publishes version 2.0 with one dead
 * line and one live file line, and points the app's installed-apk path at a cache file holding
 * oldApk. Each test asks the server for the version through SysVersionReq and hands the answer to
 * UpdateHelper. It then clicks the dialog's confirm button and polls the main looper until an
 * ApkInstallActivity intent appears, whose apk_path extra names the file that was built. The patch
 * test also serves a hand-built patch from oldApk to newApk, and the last test calls LinePicker
 * directly.
 */
package com.jalnetra.michat.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.jalnetra.michat.R;
import com.jalnetra.michat.server.StubData;
import com.jalnetra.michat.server.StubServer;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.request.SysVersionReq;
import com.nortanex.httpclient.model.response.SysVersionResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.zip.DeflaterOutputStream;

import app.net.LinePicker;
import app.net.ServerConfig;

/** Update check, line choice, download, patch and the hand-off to the installer, on the stub. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    private StubServer server;
    private String base;
    private FragmentActivity activity;
    private final byte[] oldApk = "old apk bytes: the installed base of version 1.0".getBytes();
    private final byte[] newApk = "new apk bytes: version 2.0, a little longer than the base one".getBytes();

    @Before
    public void setUp() throws Exception {
        // Serves the config entries and stored files written below; start returns the base URL
        // used by ServerConfig and by the absolute URLs in the tests.
        server = new StubServer();
        base = server.start();
        ServerConfig.setBaseUrl(base);
        StubData d = server.data();
        d.config.put("android.version", "2.0");
        d.config.put("android.url", "/download.html");
        // The first line points at a port with no listener, so the download has to skip it; the
        // second names the path that putFile stores newApk under.
        d.config.put("android.lines", deadUrl() + "/app.apk,/files/app-2.0.apk");
        putFile("/files/app-2.0.apk", newApk);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // patchBaseMd5 in the patch test is the md5 of oldApk, so this file is the base a patch is
        // checked against once sourceDir points at it.
        File installed = new File(activity.getCacheDir(), "base.apk");
        Files.write(installed.toPath(), oldApk);
        activity.getApplicationInfo().sourceDir = installed.getPath();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void checkThenDownloadFromLiveLine() throws Exception {
        // With the server at 2.0, a client at 2.0 gets no update flag, and handing that answer to
        // UpdateHelper must open no dialog.
        assertTrue(check("2.0").getHasUpdate() != 1);
        new UpdateHelper(activity).onUpdateResponse(check("2.0"));
        assertNull(ShadowDialog.getLatestDialog());

        // The dead line comes first, so getting newApk back here shows the download moved on to
        // the live line; the plain name shows no patch was used, since none is configured.
        File apk = confirmAndInstall(check("1.0"));
        assertFalse(apk.getName().endsWith("-patched.apk"));
        assertTrue(Arrays.equals(newApk, Files.readAllBytes(apk.toPath())));
    }

    @Test
    public void patchAppliedElseFullApk() throws Exception {
        // The four values below let the client check the patch file, the installed base and the
        // patched result; here all three match.
        byte[] patch = makePatch(oldApk, newApk);
        putFile("/files/app.patch", patch);
        StubData d = server.data();
        d.config.put("android.patchUrl", base + "/files/app.patch");
        d.config.put("android.patchMd5", md5(patch));
        d.config.put("android.patchBaseMd5", md5(oldApk));
        d.config.put("android.patchNewMd5", md5(newApk));
        File apk = confirmAndInstall(check("1.0"));
        assertTrue(apk.getName().endsWith("-patched.apk"));
        assertTrue(Arrays.equals(newApk, Files.readAllBytes(apk.toPath())));

        // a patch whose md5 does not match is dropped; the full apk comes instead
        d.config.put("android.patchMd5", md5("other".getBytes()));
        // The base and result md5 still match; only the patch file's own checksum is off.
        apk = confirmAndInstall(check("1.0"));
        assertFalse(apk.getName().endsWith("-patched.apk"));
        assertTrue(Arrays.equals(newApk, Files.readAllBytes(apk.toPath())));
    }

    @Test
    public void linePickerPrefersLiveDirectLineThenGuidePage() throws Exception {
        LinePicker picker = new LinePicker();
        // Only the second direct line answers, so the choice must be that direct URL and not the
        // guide-page list.
        picker.probeLines(Arrays.asList(deadUrl() + "/a.apk", base + "/files/app-2.0.apk"),
                Arrays.asList(base + "/files/app-2.0.apk"));
        LinePicker.LineChoice choice = waitChoice(picker, c -> c.url != null);
        assertEquals(base + "/files/app-2.0.apk", choice.url);
        assertFalse(choice.viaGuidePage);

        picker = new LinePicker();
        // Both direct lines fail, one with no listener and one with no stored file, so the picker
        // has to fall back to the guide-page URL.
        picker.probeLines(Arrays.asList(deadUrl() + "/a.apk", base + "/missing.apk"),
                Arrays.asList(base + "/files/app-2.0.apk"));
        choice = waitChoice(picker, c -> c.viaGuidePage);
        assertEquals(base + "/files/app-2.0.apk", choice.url);
        assertTrue(choice.viaGuidePage);
    }

    /**
     * Sends the version check with the given client version and fails the test unless the response
     * is ok.
     */
    private SysVersionResp check(String version) {
        BaseResp<SysVersionResp> resp = new SysVersionReq(version).execute();
        assertTrue(resp.isOk());
        return resp.getData();
    }

    /** Shows the dialog as the app does, confirms it and waits for the installer hand-off. */
    private File confirmAndInstall(SysVersionResp data) throws Exception {
        assertEquals(1, data.getHasUpdate());
        new UpdateHelper(activity).onUpdateResponse(data);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.btn_update_confirm).performClick();
        // Waits up to 15 seconds; each pass runs the main looper's queued work, so callbacks
        // posted after the background download can start the installer.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                // apk_path names the file handed to the installer: the patched output or the full
                // download.
                assertEquals(ApkInstallActivity.class.getName(), started.getComponent().getClassName());
                return new File(started.getStringExtra("apk_path"));
            }
            Thread.sleep(50);
        }
        // Reached only if no activity was started within the 15 seconds.
        throw new AssertionError("no installer hand-off");
    }

    /**
     * Polls pickLine up to 100 times, 50 ms apart, about five seconds; after that it returns one
     * more choice unchecked, so the caller's asserts show what was picked.
     */
    private static LinePicker.LineChoice waitChoice(LinePicker picker,
                                                    java.util.function.Predicate<LinePicker.LineChoice> done) throws Exception {
        for (int i = 0; i < 100; i++) {
            LinePicker.LineChoice c = picker.pickLine(null);
            if (done.test(c)) return c;
            Thread.sleep(50);
        }
        return picker.pickLine(null);
    }

    private void putFile(String path, byte[] bytes) {
        StubData.StoredFile f = new StubData.StoredFile();
        f.name = path;
        f.bytes = bytes;
        server.data().files.put(path, f);
    }

    private static String deadUrl() throws IOException {
        // Port 0 lets the system pick a free port; the socket closes on return, so nothing listens
        // there afterwards.
        try (ServerSocket s = new ServerSocket(0)) {
            return "http://127.0.0.1:" + s.getLocalPort();
        }
    }

    private static String md5(byte[] b) throws Exception {
        StringBuilder sb = new StringBuilder();
        // Lowercase hex with two digits per byte, which gives 32 characters for the 16-byte
        // digest.
        for (byte x : MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** An IMDPATCH with no zip entries: one control triple whose diff turns old into new. */
    private static byte[] makePatch(byte[] old, byte[] now) throws Exception {
        byte[] diff = new byte[now.length];
        // Each diff byte is new minus old, wrapping modulo 256, so adding it back to old gives
        // new; bytes past the end of old are taken against zero, which matters here because newApk
        // is longer.
        for (int i = 0; i < now.length; i++) diff[i] = (byte) (now[i] - (i < old.length ? old[i] : 0));
        ByteBuffer ctrl = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
        // Three little-endian longs: a length covering the whole new file, then two zeros.
        ctrl.putLong(now.length).putLong(0).putLong(0);
        byte[] c = zlib(ctrl.array()), d = zlib(diff), e = zlib(new byte[0]);
        // 104 bytes in all: the 8-byte magic, two single bytes and 6 padding bytes make 16; two
        // 16-byte digests bring it to 48; six longs add 48 and two ints add 8.
        ByteBuffer h = ByteBuffer.allocate(104).order(ByteOrder.LITTLE_ENDIAN);
        h.put("IMDPATCH".getBytes()).put((byte) 1).put((byte) 1).put(new byte[6]);
        h.put(MessageDigest.getInstance("MD5").digest(old)).put(MessageDigest.getInstance("MD5").digest(now));
        // Old length, new length, then new length again, followed by the three compressed block
        // lengths in the order the blocks are written below.
        h.putLong(old.length).putLong(now.length).putLong(now.length);
        h.putLong(c.length).putLong(d.length).putLong(e.length).putInt(0).putInt(0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(h.array());
        out.write(c);
        out.write(d);
        out.write(e);
        return out.toByteArray();
    }

    private static byte[] zlib(byte[] b) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Closing the stream finishes the deflate data, so the bytes must be read only after the
        // try block.
        try (DeflaterOutputStream z = new DeflaterOutputStream(out)) {
            z.write(b);
        }
        return out.toByteArray();
    }
}
