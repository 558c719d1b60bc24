/*
 * Records microphone audio to an AAC file in an MPEG-4 container, saved in the app cache "record"
 * folder, and reports progress through a RecordListener. The public start, stop, cancel, discard
 * and delete calls are queued on one single-thread executor, so they run one at a time in the
 * order they were called. Start clears any leftover session, creates the output file, configures
 * and starts MediaRecorder, then begins volume ticks. A normal stop reports the duration and file.
 * A cancelled stop deletes the file. A failure releases everything, deletes the partial file and
 * reports error 1 or 2.
 */
package com.nortanex.audiorecord;

import android.media.MediaRecorder;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.nortanex.audiorecord.internal.VolumeMonitor;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.net.NetHelper;

/**
 * 录音
 */
public class AudioRecorder {
    /**
     * A single worker thread serialises the queued operations, so a stop submitted right after
     * start runs only after the start task has finished.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    private MediaRecorder mediaRecorder;
    private RecordListener listener;

    /**
     * Wall-clock milliseconds stamped on a successful start and stop; zero means unset, and
     * finishRecording then reports no duration.
     */
    private long startTime, stopTime;
    /**
     * A new cache file for each start; releaseMediaRecorder sets it to null, so code that still
     * needs the file copies the reference first.
     */
    private File outputFile;
    private VolumeMonitor internalRecorder;

    /**
     * 开始录音
     */
    public void start() {
        executor.submit(new Runnable() {
            public void run() {
                // Releases any recorder left from an earlier session before a new one is built, so
                // this object never holds two MediaRecorder instances.
                releaseMediaRecorder();
                if (startMediaRecorder()) {
                    if (listener != null) {
                        listener.onStart();
                    }
                    startVolumeMonitor();
                } else {
                    // notifyError also deletes the file created before the failure, for example
                    // when prepare throws.
                    notifyError(AUDIO_ERROR_START);
                }
            }
        });
    }

    /**
     * 停止录音
     */
    public void stop() {
        stopRecording(false);
    }

    /**
     * 停止录音-自定义取消
     */
    public void stopRecording(final boolean cancel) {
        executor.submit(new Runnable() {
            public void run() {
                if (listener != null) {
                    // onStop is delivered before the recorder is stopped, for both a cancel and a
                    // normal stop.
                    listener.onStop(cancel);
                }
                if (cancel) {
                    // 释放前先记下文件，释放会清空引用
                    File file = outputFile;
                    // The stop result is ignored here because the file is deleted either way.
                    stopMediaRecorder();
                    releaseMediaRecorder();
                    removeFile(file);
                } else {
                    // If stop throws, the session counts as failed, the file is removed and error
                    // 2 is reported instead of onRecordFinished.
                    if (stopMediaRecorder()) {
                        finishRecording();
                    } else {
                        notifyError(AUDIO_ERROR_STOP);
                    }
                }
            }
        });
    }

    /**
     * 释放录音相关
     */
    public void release() {
        if (executor != null) {
            // shutdownNow interrupts the running task and drops the queued ones, so a pending stop
            // never runs and its callbacks are not delivered.
            executor.shutdownNow();
            // Wait for a running task to finish before the recorder is released here.
            try {
                executor.awaitTermination(Long.MAX_VALUE, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller; release then goes on to free the
                // recorder without waiting further.
                Thread.currentThread().interrupt();
            }
            executor = null;
        }
        releaseMediaRecorder();
        listener = null;
    }

    /**
     * 放弃录音
     */
    public void discard() {
        executor.submit(new Runnable() {
            public void run() {
                // Deletes whatever outputFile holds when the task runs, which is only set during a
                // live session; finished files need deleteFile.
                deleteOutputFile();
            }
        });
    }

    /**
     * 删除录音文件
     */
    public void deleteFile(final File file) {
        executor.submit(new Runnable() {
            public void run() {
                removeFile(file);
            }
        });
    }

    /**
     * 请求录音权限
     */
    public void requestPermission(PermissionUtils.SimpleCallback permissionListener) {
        PermissionUtils.permission(PermissionConstants.MICROPHONE)
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest callback) {
                        // Answers the rationale prompt by requesting the permission again at once,
                        // without showing any explanation.
                        callback.again(true);
                    }
                })
                .callback(permissionListener)
                .request();
    }

    /**
     * 检测录音权限
     */
    public boolean hasPermission() {
        return PermissionUtils.isGranted(new String[]{"android.permission.RECORD_AUDIO"});
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 事件监听
    ////////////////////////////////////////////////////////////////////////////////////////////////
    public interface RecordListener {

        /**
         * 录制开始
         */
        void onStart();

        /**
         * 录制结束
         */
        void onStop(boolean cancel);

        /**
         * 录制完成
         */
        void onRecordFinished(long duration, File file);

        /**
         * 音量大小
         */
        void onVolumeChanged(int volume);

        /**
         * 错误码
         */
        void onError(int error);
    }

    public void setRecordListener(RecordListener listener) {
        this.listener = listener;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 功能实现
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private static final int AUDIO_ERROR_START = 1;
    private static final int AUDIO_ERROR_STOP = 2;

    // 开始录音
    private boolean startMediaRecorder() {
        // Without the permission, start fails and the caller gets error 1.
        if (!hasPermission()) {
            return false;
        }

        NetHelper.getInstance().setListener(null);

        // 文件夹对象
        File cacheDir = new File(PathUtils.getInternalAppCachePath() + File.separator + "record");
        // 文件对象
        outputFile = new File(cacheDir, TimeUtils.getNowMills() + ".m4a");
        // Also creates the missing record folder; if either cannot be created, start fails before
        // any MediaRecorder exists.
        if (!FileUtils.createOrExistsFile(outputFile)) {
            return false;
        }

        // Calls must keep this order (source, format, encoder settings, output path, prepare,
        // start); calling them out of order throws IllegalStateException, which is caught here as
        // a RuntimeException.
        try {
            mediaRecorder = new MediaRecorder();// 初始化对象
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC); // 设置声音来源-手机麦克风
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4); // aac-mp4
            mediaRecorder.setAudioSamplingRate(44100); // 采样率
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC); // aac
            mediaRecorder.setAudioEncodingBitRate(96000); // 8*12*1000
            mediaRecorder.setOutputFile(outputFile.getAbsolutePath());

            // 准备开始
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            return false;
        }
        // Stamped after start() so the reported duration leaves out the setup time.
        startTime = System.currentTimeMillis();
        return true;
    }

    // 结束录音
    private boolean stopMediaRecorder() {
        try {
            // With no recorder this still returns true and stamps stopTime.
            if (mediaRecorder != null) {
                mediaRecorder.stop();
            }
            stopTime = System.currentTimeMillis();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    // 释放资源
    private void releaseMediaRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        // Clearing the file and times here means finishRecording must read them before it calls
        // this method.
        outputFile = null;

        startTime = 0;
        stopTime = 0;

        stopVolumeMonitor();
    }

    // 删除文件
    private void deleteOutputFile() {
        FileUtils.delete(outputFile);
    }

    // 删除文件
    private void removeFile(File file) {
        FileUtils.delete(file);
    }

    // 音量监听
    private void startVolumeMonitor() {
        // A new monitor is made for each session; the earlier one was stopped by
        // releaseMediaRecorder at the start of the session.
        internalRecorder = new VolumeMonitor();
        internalRecorder.start(new VolumeMonitor.VolumeListener() {
            @Override
            public void onTick(int volume) {
                // The listener is checked on every tick because release can set it to null while
                // ticks arrive.
                if (listener != null) {
                    listener.onVolumeChanged(volume);
                }
            }
        });
    }

    private void stopVolumeMonitor() {
        if (internalRecorder != null) {
            internalRecorder.stop();
            internalRecorder = null;
        }
    }

    private void notifyError(int error) {
        // 释放前先记下文件，释放会清空引用
        File file = outputFile;
        // Releasing first closes the recorder's hold on the file before it is deleted.
        releaseMediaRecorder();
        removeFile(file);

        if (listener != null) {
            listener.onError(error);
        }
    }

    // 音频录制完成
    private void finishRecording() {
        // -1 marks an unknown duration. For example, start at 1000 and stop at 4500 gives 3500 ms;
        // if either stamp is 0, nothing is reported, but the recorder is still released.
        long audioDuration = -1;
        if (startTime != 0 && stopTime != 0) {
            audioDuration = stopTime - startTime;
        }
        // When no listener is set, the file is kept on disk but no one is told about it.
        if (outputFile != null && audioDuration != -1 && listener != null) {
            listener.onRecordFinished(audioDuration, outputFile);
        }
        releaseMediaRecorder();
    }
}
