/*
 * Downloads a file from a URL into a per-URL directory in app storage and can then open it.
 * downloadAndOpen first asks FileUtils for an already completed copy and opens it directly;
 * otherwise download fetches into a temporary file and shows a progress dialog while it runs. On
 * success the temporary file is renamed to the final name and handed to a DownloadCallback.
 * Opening falls back to the top activity when the calling one is gone, and download failures are
 * reported as toasts.
 */
package com.jalnetra.michat.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.jalnetra.michat.R;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.nortanex.androidutils.util.LogUtil;
import com.nortanex.androidutils.widget.ToastHelper;

import java.io.File;
import java.text.NumberFormat;

import pkg.app.lib.ext.app.sdk.ext.net.FileDownloadCallback;
import app.net.ApiConfig;
import app.net.UploadProgress;
import pkg.app.lib.ext.app.sdk.ext.net.NetRequests;

public class FileDownloader {

    /**
     * Does nothing when the activity is null or the URL is empty. A cached copy is reused only if
     * getCompletedFile accepts its size, so a size mismatch triggers a fresh download instead of
     * opening a partial file.
     */
    public static void downloadAndOpen(final Activity activity, String url, final String fileUrl, long fileSize) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }

        File completedFile = FileUtils.getCompletedFile(activity, url, fileUrl, fileSize);
        if (completedFile != null) {
            openDownloadedFile(activity, completedFile, fileUrl);
            return;
        }

        download(activity, url, fileUrl, fileSize, new DownloadCallback() {
            @Override
            public void onDownloaded(File file) {
                openDownloadedFile(activity, file, fileUrl);
            }
        });
    }

    /**
     * The final and temporary paths come from the same url and fileUrl, so they sit side by side
     * in one directory. The callback may be null and is invoked only after a successful download,
     * never on error.
     */
    public static void download(final Activity activity, String url, final String fileUrl, long fileSize, final DownloadCallback callback) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }

        // Download into a temporary file first; it is renamed to the final name on success
        final File file = FileUtils.getDownloadFile(activity, url, fileUrl);
        final File tmpFile = FileUtils.getTempFile(activity, url, fileUrl);
        // A temporary file left by an earlier interrupted attempt is removed, so the new download
        // starts from empty.
        if (tmpFile.exists()) {
            tmpFile.delete();
        }

        // The callback is built with the temporary file's directory and name, so the body is
        // written there rather than to the final path.
        NetRequests.get(ApiConfig.resolveUrl(url))
                .execute(new FileDownloadCallback(tmpFile.getParent(), tmpFile.getName()) {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        // The progress dialog needs a live window; if the activity is finishing or
                        // destroyed, the download still runs, just without the dialog.
                        if (!isActivityAlive(activity)) {
                            return;
                        }
                        UploadProgress.show(activity, activity.getString(R.string.downloading));
                    }

                    @Override
                    public void onDownloadProgress(Progress progress) {
                        LogUtil.log("下载进度：" + progress);
                        LogUtil.log("DownloadSize：" + Formatter.formatFileSize(Utils.getApp(), progress.currentSize) + "/" + Formatter.formatFileSize(Utils.getApp(), progress.totalSize));
                        LogUtil.log("NetSpeed：" + String.format("%s/s", Formatter.formatFileSize(Utils.getApp(), progress.speed)));

                        // The fraction is logged as a percentage with two decimals, e.g. 0.4567
                        // logs as 45.67% in an English locale.
                        NumberFormat numberFormat = NumberFormat.getPercentInstance();
                        numberFormat.setMinimumFractionDigits(2);
                        LogUtil.log("Progress：" + numberFormat.format(progress.fraction));
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        File rawFile = response.body();
                        // A missing body or a file absent from disk counts as a failure even
                        // though the request itself succeeded.
                        if (rawFile == null || !rawFile.exists()) {
                            ToastHelper.show(getResString(activity, R.string.download_fail));
                            return;
                        }
                        // resultFile is the final file when the rename works; otherwise it is
                        // still the temporary file, and that is what the callback receives.
                        File resultFile = replaceFile(rawFile, file);
                        ToastHelper.show(getResString(activity, R.string.download_finnish));
                        if (callback != null) {
                            callback.onDownloaded(resultFile);
                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                        // Discards the partial temporary file so no incomplete data stays on disk
                        // after a failed request.
                        tmpFile.delete();
                        ToastHelper.show(getResString(activity, R.string.download_fail));
                    }

                    @Override
                    public void onFinish() {
                        // onFinish follows both success and error, so the dialog is dismissed on
                        // either path.
                        super.onFinish();
                        UploadProgress.dismiss();
                    }
                });
    }

    /**
     * Moves the downloaded file onto its final name, deleting any existing target first so the
     * rename has a free path. Returns the target on success or the source unchanged if renameTo
     * fails; when both are the same path nothing moves.
     */
    private static File replaceFile(File sourceFile, File targetFile) {
        if (sourceFile.equals(targetFile)) {
            return targetFile;
        }
        if (targetFile.exists()) {
            targetFile.delete();
        }
        return sourceFile.renameTo(targetFile) ? targetFile : sourceFile;
    }

    private static void openDownloadedFile(Activity activity, File file, String fileUrl) {
        // The original activity may have closed while the download ran, so the current top
        // activity is tried instead; if neither is alive, the file stays on disk unopened.
        Activity targetActivity = isActivityAlive(activity) ? activity : ActivityUtils.getTopActivity();
        if (!isActivityAlive(targetActivity)) {
            return;
        }
        if (!FileUtils.openFile(targetActivity, file, fileUrl)) {
            ToastHelper.show(targetActivity.getString(R.string.cannot_open_file));
        }
    }

    private static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    private static String getResString(Context context, int resId) {
        // Falls back to the application context so a toast message can still be resolved when no
        // context is given.
        Context c = context == null ? Utils.getApp() : context;
        return c.getString(resId);
    }

    /**
     * Receives the final file after a successful download; it is not called on failure.
     */
    public interface DownloadCallback {
        void onDownloaded(File file);
    }
}
