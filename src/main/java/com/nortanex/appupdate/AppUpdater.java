/*
 * Takes an in-app update from the dialog to the installer. start shows the dialog; confirm
 * disables the button, shows progress and runs runDownload on a worker thread. fetchApk first
 * tries tryPatch when the installed APK's md5 matches the patch base. Otherwise it downloads the
 * full package over a line chosen by LinePicker, checking md5s where they are given. Results go
 * back to the main thread through mainHandler: a file goes to ApkInstallActivity, an IOException
 * to onError, and a guide page opens in the browser.
 */
package com.nortanex.appupdate;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jalnetra.michat.util.ApkInstallActivity;
import com.nortanex.androidutils.R;
import com.nortanex.appupdate.entity.AppUpdate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.net.ApkPatcher;
import app.net.LinePicker;
import app.net.Md5Utils;

/**
 * 应用内更新：弹出更新对话框，确认后选线下载。
 *
 * <p>增量包可用（基准包 md5 与已安装包一致）时先下增量包、校验 md5 并用 {@link ApkPatcher} 合成；
 * 任何一步失败都回落整包。整包在有目标 md5 时同样校验。得到的 apk 交给系统安装器。
 */
public class AppUpdater {
    /** How long the download waits for the line probes before taking the fallback address. */
    private static final long PICK_WAIT_MS = 3500L;

    private final FragmentActivity activity;
    private final AppUpdate update;
    /**
     * Every UI change made from the worker thread is posted here.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Dialog dialog;
    /**
     * Null until start runs; onProgress and onError skip it while it is null.
     */
    private ProgressBar progressBar;

    public AppUpdater(FragmentActivity activity, AppUpdate update) {
        this.activity = activity;
        this.update = update;
    }

    /** Shows the update dialog; confirming starts the download on a worker thread. */
    public void start() {
        // No dialog is shown when the activity is null or finishing.
        if (activity == null || activity.isFinishing()) return;
        View view = LayoutInflater.from(activity).inflate(update.updateResourceId, null);
        ((TextView) view.findViewById(R.id.tv_update_title)).setText(update.updateTitle);
        ((TextView) view.findViewById(R.id.tv_update_info)).setText(update.updateInfo);
        progressBar = view.findViewById(R.id.pb_update);
        View cancel = view.findViewById(R.id.btn_update_cancel);
        final View confirm = view.findViewById(R.id.btn_update_confirm);
        // A forced update hides cancel and makes the dialog non-cancelable, so confirm is the only
        // action left.
        cancel.setVisibility(update.forceUpdate ? View.GONE : View.VISIBLE);
        dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setCancelable(!update.forceUpdate);
        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            // Disabled so repeated taps start only one download; onError enables it again.
            confirm.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
            new Thread(this::runDownload, "app-update").start();
        });
        dialog.show();
    }

    private void runDownload() {
        try {
            File apk = fetchApk();
            if (apk != null) {
                mainHandler.post(() -> {
                    // A forced update keeps the dialog showing while the installer starts.
                    if (dialog != null && !update.forceUpdate) dialog.dismiss();
                    ApkInstallActivity.launch(activity, apk);
                });
            }
        } catch (IOException e) {
            // Only an IOException reaches onError; a null apk, meaning a guide page was opened,
            // posts nothing.
            mainHandler.post(() -> onError(e.getMessage()));
        }
    }

    /**
     * Downloads (or patches) the new APK and verifies it. Returns null when the chosen line is a
     * guide page, which is opened in the browser instead.
     */
    public File fetchApk() throws IOException {
        File dir = new File(activity.getCacheDir(), "update");
        // An existing directory is reused, and a failed mkdirs stops the update with an
        // IOException.
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("no cache dir");
        if (update.hasPatch()) {
            File patched = tryPatch(dir);
            // A null patch result falls through to the full download below.
            if (patched != null) return patched;
        }
        // With direct lines, the download url is the guide page to fall back to; without them it
        // is downloaded itself.
        LinePicker picker = new LinePicker();
        List<String> guide = new ArrayList<>();
        if (!TextUtils.isEmpty(update.downloadUrl)) guide.add(update.downloadUrl);
        // The download url is passed as the guide candidate, and waitForLine then polls the picker
        // for a result.
        picker.probeLines(update.downloadLines, guide);
        LinePicker.LineChoice choice = waitForLine(picker, update.downloadLines, update.downloadUrl);
        // Neither a probed line nor the fallback gave a url.
        if (choice.url == null) throw new IOException("没有可用的下载线路");
        if (choice.viaGuidePage) {
            // The browser is opened on the main thread, and null is returned so runDownload starts
            // no install.
            mainHandler.post(() -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(choice.url))));
            return null;
        }
        // The file is named after the new version, so a repeated download overwrites the same
        // file.
        File apk = new File(dir, "update-" + update.newVersionName + ".apk");
        download(choice.url, apk);
        // patchNewMd5 is the expected md5 of the new APK, so it also checks the full download;
        // when it is empty, no check runs.
        if (!TextUtils.isEmpty(update.patchNewMd5) && !Md5Utils.md5Matches(update.patchNewMd5, apk)) {
            apk.delete();
            throw new IOException("安装包校验失败");
        }
        return apk;
    }

    /** The patched APK, or null when the patch does not fit this install or fails a check. */
    private File tryPatch(File dir) {
        File base = new File(activity.getApplicationInfo().sourceDir);
        // The patch is applied only to the exact installed APK, identified by its md5.
        if (!base.isFile() || !Md5Utils.md5Matches(update.patchBaseMd5, base)) return null;
        LinePicker picker = new LinePicker();
        // No guide list is passed, so a patch is only ever downloaded directly.
        picker.probeLines(update.patchLines, null);
        // Falls back to patchUrl when no probed line answers in time.
        String url = waitForLine(picker, update.patchLines, update.patchUrl).url;
        if (url == null) return null;
        File patch = new File(dir, "update.patch");
        File out = new File(dir, "update-" + update.newVersionName + "-patched.apk");
        try {
            download(url, patch);
            if (!TextUtils.isEmpty(update.patchMd5) && !Md5Utils.md5Matches(update.patchMd5, patch)) return null;
            // ApkPatcher builds out from base and the patch, and reports progress to the same bar
            // as the downloads.
            if (!ApkPatcher.applyPatch(base, patch, out, dir, this::onProgress)) return null;
            // The patched file must match the new APK's md5; a mismatch is deleted and the update
            // falls back to the full download.
            if (!TextUtils.isEmpty(update.patchNewMd5) && !Md5Utils.md5Matches(update.patchNewMd5, out)) {
                out.delete();
                return null;
            }
            return out;
        } catch (IOException e) {
            // A download error here does not fail the update; it also falls back to the full
            // package.
            return null;
        } finally {
            // The patch file is removed on every path, whether the patch succeeded or not.
            patch.delete();
        }
    }

    private static LinePicker.LineChoice waitForLine(LinePicker picker, List<String> lines, String fallback) {
        // With no lines to probe, the pick is made at once with the fallback.
        if (lines == null || lines.isEmpty()) return picker.pickLine(fallback);
        long end = System.currentTimeMillis() + PICK_WAIT_MS;
        LinePicker.LineChoice choice = picker.pickLine(null);
        // Polls every 100 ms for up to PICK_WAIT_MS (3.5 s) for a probed line; an interrupt ends
        // the wait early.
        while (choice.url == null && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                break;
            }
            choice = picker.pickLine(null);
        }
        // Asks once more with the fallback when no line answered in time.
        return choice.url != null ? choice : picker.pickLine(fallback);
    }

    private void download(String url, File to) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        try {
            int code = conn.getResponseCode();
            // Integer division keeps the hundreds digit, so codes 200–299 pass and 404 gives 4,
            // which aborts.
            if (code / 100 != 2) throw new IOException("下载失败: HTTP " + code);
            // The length is -1 when the server sends none, and progress is then not reported.
            long total = conn.getContentLengthLong();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(to)) {
                byte[] buf = new byte[16 * 1024];
                long done = 0;
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    // Example: 4 MB done of 16 MB gives 25; done is a long, so done * 100 does not
                    // overflow on large files.
                    if (total > 0) onProgress((int) (done * 100 / total));
                }
            }
        } finally {
            // Runs after try-with-resources has closed both streams, and also when the status
            // check throws.
            conn.disconnect();
        }
    }

    private void onProgress(int percent) {
        // Called from worker threads, so the bar is updated through mainHandler.
        if (progressBar != null) mainHandler.post(() -> progressBar.setProgress(percent));
    }

    /** Called on the main thread when the update cannot be fetched. */
    public void onError(String desc) {
        // Hides the progress bar and enables confirm again, so another tap starts a new attempt.
        if (progressBar != null) progressBar.setVisibility(View.GONE);
        if (dialog != null && dialog.isShowing()) {
            View confirm = dialog.findViewById(R.id.btn_update_confirm);
            if (confirm != null) confirm.setEnabled(true);
        }
    }
}
