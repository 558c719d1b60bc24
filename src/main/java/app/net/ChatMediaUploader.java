/*
 * Uploads chat images, image-with-text posts, videos and files to one or more targets, with a
 * progress text, timing stats for images and a size limit. Images are copied and compressed unless
 * sent as original, videos are compressed, and files go through as they are; unless the size check
 * stops them, each path then reaches uploadFiles, which posts one request for the first target
 * only. On success with more targets, the returned message id is forwarded to the rest in one
 * request, or, if no positive id comes back, the request is repeated for each remaining target.
 * pendingCount counts open batches and the tasks list holds byte progress, touched only on the UI
 * thread; when the count drops to zero both are reset, the progress text is dismissed and the
 * session screen reloads.
 */
package app.net;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.ThreadUtils;
import com.jalnetra.michat.feature.session.common.SessionActivity;
import com.jalnetra.michat.feature.session.common.model.SessionType;
import com.jalnetra.michat.util.FileUtil;
import com.jalnetra.michat.util.ImageCompressor;
import com.jalnetra.michat.util.VideoCompressor;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.ngooo.schhfz.R;
import com.nortanex.androidutils.util.LogUtil;
import com.nortanex.androidutils.widget.ToastHelper;
import com.nortanex.httpclient.HttpClient;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.request.MsgForwardReq;
import com.nortanex.httpclient.model.request.UploadFileReq;
import com.nortanex.httpclient.model.request.UploadImgReq;
import com.nortanex.httpclient.model.request.UploadImgTextReq;
import com.nortanex.httpclient.model.request.UploadVideoReq;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

/**
 * 聊天媒体上传器：负责图片（单图/图文）、视频、文件的上传。
 * 内置压缩、上传统计、大文件校验、批量转发、逐个上传回退。
 */
public class ChatMediaUploader extends ChatUploadBase.Worker {

    public ChatMediaUploader(ChatUploadBase.Listener listener) {
        super(new UploadConfig(false), listener);
    }

    // ==================== 大文件校验 ====================

    private static final long MAX_UPLOAD_FILE_SIZE = 100 * 1024 * 1024;

    /**
     * Returns true at the first path over 100 MiB (104,857,600 bytes) after toasting its formatted
     * size, so at most one toast shows; null paths and missing files count as 0 bytes, since
     * File.length returns 0 for a file that does not exist.
     */
    private static boolean isTooLarge(List<String> paths) {
        for (String path : paths) {
            long size = path == null ? 0 : new File(path).length();
            if (size > MAX_UPLOAD_FILE_SIZE) {
                ToastHelper.show(com.blankj.utilcode.util.Utils.getApp()
                        .getString(R.string.media_too_large, FileUtil.formatSize(size)));
                return true;
            }
        }
        return false;
    }

    // ==================== 上传统计 ====================

    /** 上传大小与耗时统计 */
    private static final class UploadStats {
        final long beforeBytes;
        final long sizeBytesFinal;
        final String notes;
        /**
         * startTime stays 0 until the request's onStart sets it, and report is only called when it
         * is above 0, so a request that never started writes no record.
         */
        long startTime;
        /**
         * Endpoint label set by withPath; it is empty text if withPath is never called.
         */
        String path = "";

        UploadStats(long before, long after, String notes) {
            this.beforeBytes = before;
            this.sizeBytesFinal = after;
            this.notes = notes;
        }

        UploadStats withPath(String p) {
            this.path = p;
            return this;
        }

        /**
         * Throughput uses whole kilobytes: 2,048,000 bytes (2000 KB) in 4000 ms gives 500 kbps,
         * and a 0 ms duration reports 0 instead of dividing by zero. The notes entry is only added
         * when notes is non-empty.
         */
        void report(boolean success) {
            long ms = System.currentTimeMillis() - startTime;
            long kb = sizeBytesFinal / 1024;
            String json = "{\"path\":\"" + path + "\",\"bytes\":" + sizeBytesFinal
                    + ",\"before\":" + beforeBytes + ",\"ms\":" + ms + ",\"ok\":" + success
                    + ",\"kbps\":" + (ms > 0 ? (kb * 1000 / ms) : 0)
                    + (notes.isEmpty() ? "" : ",\"notes\":[\"" + notes + "\"]")
                    + "}";
            // The short line gets " fail" appended only for failed uploads; both it and the JSON
            // go to PerfLog under the perf-upload tag.
            PerfLog.record("perf-upload", path + " " + kb + "KB " + ms + "ms"
                    + (success ? "" : " fail"), json);
        }
    }

    /** 图片/视频文件后缀，这类文件按普通文件上传时也做大小校验 */
    private static final Pattern MEDIA_PATTERN = Pattern.compile(
            ".*\\.(jpe?g|png|gif|webp|bmp|heic|heif|tiff?|mp4|mov|mkv|avi|3gp|webm|m4v|wmv|flv|rmvb|ts)$",
            Pattern.CASE_INSENSITIVE);

    // ==================== 统计收集+压缩 ====================

    private interface ReadyCallback {
        /**
         * Receives the list to upload, original or compressed, with stats whose before and after
         * sizes were summed from the files.
         */
        void onReady(List<String> paths, UploadStats stats);
    }

    /**
     * Skips null entries and adds 0 for a missing file, so an empty list gives 0.
     */
    private static long totalFileSize(List<String> paths) {
        long total = 0;
        for (String s : paths) {
            if (s != null) total += new File(s).length();
        }
        return total;
    }

    /**
     * Measures the compressed output so the stats compare the size actually uploaded with the
     * total before compression; notes stay empty.
     */
    private static void notifyReady(ReadyCallback cb, long before, List<String> compressed) {
        long after = totalFileSize(compressed);
        cb.onReady(compressed, new UploadStats(before, after, ""));
    }

    // ==================== 公共上传方法 ====================

    @Override
    public void uploadImage(List<String> paths, String to, boolean isOriginal) {
        // Only the value passed as to is compressed and becomes the image file; paths are the
        // targets given to uploadFiles, so the first goes into the request and the others are
        // forwarded.
        List<String> input = new ArrayList<>();
        input.add(to);
        collectAndUpload(input, isOriginal, (compressed, stats) ->
                uploadImageBatch(paths, compressed, stats));
    }

    /** 图片压缩完成后上传 */
    private void uploadImageBatch(List<String> paths, List<String> compressed, UploadStats stats) {
        // The limit is checked after compression, so an image that compresses below 100 MiB still
        // uploads.
        if (isTooLarge(compressed)) return;
        uploadFiles(paths,
                filePath -> createImageRequest(compressed, filePath),
                stats.withPath("/chat/img"), stats.sizeBytesFinal, 3);
    }

    private static BaseReq createImageRequest(List<String> files, String to) {
        // Uses only the first compressed file; uploadImage always supplies a one-element list.
        return new UploadImgReq(to, files.get(0));
    }

    @Override
    public void uploadImageText(List<String> paths, List<String> files, String to, String text, String nickname, boolean isOriginal) {
        // With no files nothing is uploaded, counted or shown.
        if (files == null || files.isEmpty()) return;
        collectAndUpload(files, isOriginal, (compressed, stats) ->
                uploadImageTextBatch(paths, to, text, nickname, compressed, stats));
    }

    private void uploadImageTextBatch(List<String> paths, String to, String text, String nickname,
                                      List<String> compressed, UploadStats stats) {
        if (isTooLarge(compressed)) return;
        uploadFiles(paths,
                filePath -> createImageTextRequest(compressed, to, text, nickname, filePath),
                stats.withPath("/chat/imgText"), stats.sizeBytesFinal, 3);
    }

    private static BaseReq createImageTextRequest(List<String> files, String to, String text, String nickname, String fileId) {
        // The whole compressed list goes into one request; the target chosen by uploadFiles fills
        // the first argument.
        return new UploadImgTextReq(fileId, files, to, text, nickname);
    }

    // ==================== 收集+压缩 ====================

    /** 原图直接回调原始大小；否则压缩后回调压缩前后的大小 */
    private void collectAndUpload(List<String> files, boolean isOriginal, ReadyCallback callback) {
        // The copy shields the upload from later changes to the caller's list, and the before size
        // is summed from it.
        List<String> copy = new ArrayList<>(files);
        long beforeBytes = totalFileSize(copy);

        // Original-quality images skip compression, so before and after sizes are equal and the
        // stats carry a note instead.
        if (isOriginal) {
            callback.onReady(copy, new UploadStats(beforeBytes, beforeBytes, "原图"));
            return;
        }
        // With no host the activity is null and is passed to the compressor as is.
        Activity activity = (getHost() != null) ? getHost().getActivity() : null;
        ImageCompressor.compressImages(activity, copy, compressed ->
                notifyReady(callback, beforeBytes, compressed));
    }

    // ==================== 视频上传 ====================

    public void uploadVideo(List<String> keys, String filePath) {
        Activity activity = (getHost() != null) ? getHost().getActivity() : null;
        // The size check and upload run in the compressor's callback, on the compressed path.
        VideoCompressor.compressVideo(activity, filePath, compressed ->
                uploadVideoFile(keys, compressed));
    }

    private void uploadVideoFile(List<String> keys, String compressed) {
        if (isTooLarge(Collections.singletonList(compressed))) return;
        // No UploadStats are made for videos, so no perf record is written; the progress total is
        // the compressed file's size.
        uploadFiles(keys,
                filePath -> createVideoRequest(compressed, filePath),
                null, totalFileSize(Collections.singletonList(compressed)), 4);
    }

    private static BaseReq createVideoRequest(String videoPath, String to) {
        return new UploadVideoReq(to, videoPath);
    }

    // ==================== 文件上传 ====================

    public void uploadFile(List<String> keys, String filePath) {
        // Only names with an image or video extension are size-checked; other files, and a null
        // path, go straight to upload.
        if (filePath != null && MEDIA_PATTERN.matcher(filePath).matches()
                && isTooLarge(Collections.singletonList(filePath))) return;
        // Files are not compressed; the progress total is the file's own size.
        uploadFiles(keys,
                filePath1 -> createFileRequest(filePath, filePath1),
                null, totalFileSize(Collections.singletonList(filePath)), 5);
    }

    private static BaseReq createFileRequest(String filePath, String to) {
        return new UploadFileReq(to, filePath);
    }

    // ==================== 真实接口上传逻辑 ====================

    volatile int pendingCount;

    /**
     * pendingCount counts batches in flight: uploadFiles adds one and onUploadFinished removes one
     * per batch. The accessors lock on this uploader so each read-modify-write runs whole.
     */
    public synchronized void setPendingCount(int count) {
        this.pendingCount = count;
    }

    public synchronized int getPendingCount() {
        return pendingCount;
    }

    public synchronized void decrementPendingCount() {
        pendingCount--;
    }

    public synchronized void addPendingCount(int delta) {
        pendingCount += delta;
    }

    private interface FileRequestFactory {
        /**
         * Builds the request for one target; called for the first target and, in the fallback, for
         * each remaining one.
         */
        BaseReq<String> create(String filePath);
    }

    /** 只上传第一个目标，成功后把返回的消息转发给其余目标 */
    private void uploadFiles(List<String> files, FileRequestFactory reqFactory, UploadStats stats, long totalBytes, int sendType) {
        // A null or empty target list returns before any counter, toast or task is created.
        if (files == null || files.isEmpty()) return;

        String filePath = files.get(0);
        // With a single target rest is empty, and success then ends the batch in onFinish.
        List<String> rest = files.size() > 1 ? new ArrayList<>(files.subList(1, files.size())) : Collections.<String>emptyList();

        // The batch is counted and the toast shown before posting; createTask adds its progress
        // entry on the UI thread afterwards.
        addPendingCount(1);
        showUploadingToast();
        UploadTask task = createTask(totalBytes);

        // Once set, onFinish leaves the closing onUploadFinished call to the forward or per-target
        // path, so the count drops exactly once per batch.
        AtomicBoolean forwardStarted = new AtomicBoolean(false);
        // typingTo is non-null only for one target in a P2P or GROUP session; a null is still
        // passed to both beginAction and endAction.
        String typingTo = getForwardTarget(files);
        AtomicBoolean typingIsFailed = new AtomicBoolean(false);
        TypingStateNotifier.getInstance().beginAction(typingTo, sendType);
        BaseReq<String> request = reqFactory.create(filePath);
        // Every request this uploader sends shares this uploader as its cancel tag.
        request.setCancelTag(this);
        HttpClient.post(request, new DataCallback<String>() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                LogUtil.debug("正在上传中...");
                // Timing starts when the request starts, not when it is queued.
                if (stats != null) stats.startTime = System.currentTimeMillis();
            }

            @Override
            public void onDataSuccess(String msgJson) {
                LogUtil.debug("上传完成: " + msgJson);
                if (stats != null && stats.startTime > 0) stats.report(true);
                if (rest.isEmpty()) return;
                forwardStarted.set(true);
                // A non-null id means the server returned a usable message id to forward; anything
                // else falls back to uploading to each remaining target.
                String msgId = parsePositiveId(msgJson);
                if (msgId != null) {
                    forwardMessage(filePath, msgId, rest);
                } else {
                    LogUtil.debug("服务端未返回消息id，退回逐个上传");
                    uploadEach(rest, reqFactory);
                }
            }

            @Override
            public void onUploadProgress(Progress progress) {
                super.onUploadProgress(progress);
                // Progress reaches the shared task list through the UI thread.
                ChatMediaUploader.this.onProgress(task, progress);
            }

            @Override
            public void onDataError(String errorMsg) {
                LogUtil.debug("上传出错: " + errorMsg);
                // Passed to endAction in onFinish so the typing action ends as failed.
                typingIsFailed.set(true);
                ToastHelper.show(errorMsg);
                if (stats != null && stats.startTime > 0) stats.report(false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success and error alike: typing state ends, the task counts as fully
                // sent, and the batch closes here unless forwarding took it over.
                TypingStateNotifier.getInstance().endAction(typingTo, typingIsFailed.get());
                scheduleTaskDone(task);
                if (!forwardStarted.get()) {
                    onUploadFinished();
                }
            }
        });
    }

    /**
     * Returns the only target when there is exactly one and the host activity is a SessionActivity
     * in a P2P or GROUP session; every other case gives null.
     */
    private String getForwardTarget(List<String> paths) {
        if (paths.size() == 1 && getHost() != null) {
            Activity activity = getHost().getActivity();
            if (!(activity instanceof SessionActivity)) return null;
            SessionType type = ((SessionActivity) activity).getSessionType();
            if (type == SessionType.P2P || type == SessionType.GROUP) return paths.get(0);
            return null;
        }
        return null;
    }

    // ==================== 批量转发 ====================

    private void forwardMessage(String sourceSessionId, String lastMsgId, List<String> target) {
        // One forward request names the first target as source, the uploaded message id and the
        // remaining targets joined by commas, e.g. "b,c" for targets a, b, c.
        MsgForwardReq forwardReq = MsgForwardReq.create(sourceSessionId, lastMsgId,
                TextUtils.join(",", target));
        forwardReq.setCancelTag(this);
        forwardReq.post(new DataCallback<String>() {
            @Override
            public void onDataSuccess(String data) {
                LogUtil.debug("转发完成: " + data);
            }

            @Override
            public void onDataError(String errorMsg) {
                LogUtil.debug("转发出错: " + errorMsg);
                ToastHelper.show(errorMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the batch whether forwarding succeeded or failed.
                onUploadFinished();
            }
        });
    }

    private void uploadEach(List<String> files, FileRequestFactory requestFactory) {
        // completed starts at the number of targets and each request's onFinish counts it down;
        // the batch closes when it reaches 0, so one onUploadFinished covers them all. These
        // requests add no progress tasks.
        AtomicInteger completed = new AtomicInteger(files.size());
        for (String filePath : files) {
            BaseReq<String> request = requestFactory.create(filePath);
            request.setCancelTag(this);
            HttpClient.post(request, new DataCallback<String>() {
                @Override
                public void onDataSuccess(String msgJson) {
                    LogUtil.debug("上传完成: " + msgJson);
                }

                @Override
                public void onDataError(String errorMsg) {
                    LogUtil.debug("上传出错: " + errorMsg);
                    ToastHelper.show(errorMsg);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (completed.decrementAndGet() <= 0) {
                        onUploadFinished();
                    }
                }
            });
        }
    }

    private void onUploadFinished() {
        // The count is checked after decrementing; at 0 or below it is reset to 0, tasks cleared,
        // the toast dismissed and the session refreshed, otherwise the toast is redrawn for
        // batches still open.
        decrementPendingCount();

        if (getPendingCount() <= 0) {
            setPendingCount(0);
            clearTasks();
            dismissToast();
            notifySessionRefresh();
        } else {
            refreshProgressToast();
        }
    }

    // ==================== 进度追踪 ====================

    private static final class UploadTask {
        /**
         * started turns true on the first progress event; once finished, the task counts its whole
         * total as sent.
         */
        boolean started;
        boolean finished;
        long sentBytes;
        long totalBytes;
    }

    /**
     * Read and changed only on the UI thread: every add, update, mark and clear is posted with
     * runOnUiThread, and refreshProgressToast moves itself there.
     */
    private final List<UploadTask> tasks = new ArrayList<>();

    private UploadTask createTask(long totalBytes) {
        UploadTask task = new UploadTask();
        // Negative totals are clamped to 0 so they can't lower the summed total.
        task.totalBytes = Math.max(0, totalBytes);
        ThreadUtils.runOnUiThread(() -> addTask(task));
        return task;
    }

    private void addTask(UploadTask task) {
        tasks.add(task);
        refreshProgressToast();
    }

    private void onProgress(UploadTask task, Progress progress) {
        if (progress == null) return;
        long sent = progress.currentSize;
        long total = progress.totalSize;
        ThreadUtils.runOnUiThread(() -> updateTaskProgress(task, total, sent));
    }

    private void updateTaskProgress(UploadTask task, long total, long sent) {
        // A finished task keeps its final values; late progress events are ignored.
        if (task.finished) return;
        task.started = true;
        // The request's reported total replaces the estimate when it is known, and sent bytes are
        // capped at that total.
        if (total > 0) task.totalBytes = total;
        task.sentBytes = Math.min(sent, task.totalBytes);
        refreshProgressToast();
    }

    private void scheduleTaskDone(UploadTask task) {
        ThreadUtils.runOnUiThread(() -> markTaskDone(task));
    }

    private void markTaskDone(UploadTask task) {
        task.finished = true;
        refreshProgressToast();
    }

    private void clearTasks() {
        ThreadUtils.runOnUiThread(tasks::clear);
    }

    private void refreshProgressToast() {
        // Re-posts itself to the main thread so the task list is only read there.
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnUiThread(this::refreshProgressToast);
            return;
        }
        if (tasks.isEmpty() || getHost() == null) return;

        Activity activity = getHost().getActivity();
        if (activity == null || activity.isFinishing()) return;

        boolean hasProgress = false;
        long sentBytes = 0;
        long totalBytes = 0;
        for (UploadTask task : tasks) {
            // Example: totals 1000 and 3000, the first finished and the second at 1000 sent, give
            // 2000 of 4000 bytes, or 50%.
            hasProgress |= task.started || task.finished;
            sentBytes += task.finished ? task.totalBytes : task.sentBytes;
            totalBytes += task.totalBytes;
        }

        String base = activity.getString(R.string.shangchuanzhong);
        String msg = base;
        if (hasProgress && totalBytes > 0) {
            // Capped at 99 so the text never reads 100%; until some task has started or finished,
            // the plain text shows with no percent.
            int percent = (int) Math.min(99, sentBytes * 100 / totalBytes);
            // Trailing dots, ellipses and whitespace are stripped from the resource text before "
            // N%" is appended.
            msg = base.replaceAll("[.。…\\s]+$", "") + " " + percent + "%";
        }
        UploadProgress.updateText(activity, msg);
    }

    /**
     * Accepts only a trimmed string of digits with a value above 0: "  57 " gives "57", while "0",
     * "-3" or a JSON object give null; digits beyond the long range make parseLong throw, which
     * also gives null.
     */
    private static String parsePositiveId(String msgJson) {
        if (msgJson == null) return null;
        String value = msgJson.trim();
        if (value.isEmpty()) return null;
        for (int i = 0; i < value.length(); i++) {
            if (!Character.isDigit(value.charAt(i))) return null;
        }
        try {
            return Long.parseLong(value) > 0 ? value : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ==================== 通用操作 ====================

    private void showUploadingToast() {
        // Shows the plain uploading text with no percent; skipped when there is no host activity.
        Activity activity = (getHost() != null) ? getHost().getActivity() : null;
        if (activity != null) {
            UploadProgress.show(activity, activity.getString(R.string.shangchuanzhong));
        }
    }

    private void dismissToast() {
        UploadProgress.dismiss();
    }

    private void notifySessionRefresh() {
        // Calls onSessionInit only when the host activity is a SessionActivity.
        Activity activity = (getHost() != null) ? getHost().getActivity() : null;
        if (activity != null && activity instanceof SessionActivity) {
            ((SessionActivity) activity).onSessionInit();
        }
    }
}
