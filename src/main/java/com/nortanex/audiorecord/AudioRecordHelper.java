/*
 * Drives hold-to-talk voice recording from a button's touch events and uploads the result. The
 * touch listener moves a small state machine (idle, recording, cancel) and calls onPress and
 * onRelease, which start and stop the AudioRecorder. The recorder's finish and error callbacks are
 * posted to the main thread, where onFinished drops clips under one second or hands the file to a
 * single background thread. That thread uploads the file to every chat id in turn. The optional
 * Callback hears of state changes, tips and each step. release() must be the last call, because it
 * drops the recorder, the executor's future work and the callback.
 */
package com.nortanex.audiorecord;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.PermissionUtils;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.request.UploadAudioReq;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Hold-to-talk on a button: pressing starts an {@link AudioRecorder}, sliding up off the button
 * turns the release into a cancel, releasing stops; a finished voice of at least one second is
 * uploaded to each chat of the session.
 */
public class AudioRecordHelper {

    /** idle: button released */
    public static final int STATE_IDLE = 1;
    /** recording, release sends */
    public static final int STATE_RECORDING = 2;
    /** recording, release cancels */
    public static final int STATE_CANCEL = 3;

    /**
     * Clips shorter than this are deleted instead of uploaded: 999 ms is dropped, 1000 ms is sent.
     */
    static final long MIN_DURATION_MS = 1000;

    public abstract static class Callback {
        public abstract void onShowTip(String tip);

        public abstract void onStateChanged(int status);

        public void onRecordStart() {
        }

        public void onRecordEnd(boolean cancel) {
        }

        public void onUploadStart() {
        }

        public void onUploadFinish() {
        }
    }

    /**
     * Never null, because a null list from the constructor becomes an empty one. With an empty
     * list the upload loop sends nothing and only onUploadFinish follows.
     */
    private final List<String> chatLinkIds;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One worker thread, so uploads of successive clips and of each chat run one after another,
     * never in parallel.
     */
    private final ExecutorService uploader = Executors.newSingleThreadExecutor();
    private AudioRecorder recorder;
    private Callback callback;
    /**
     * Read and written on the main thread, by the touch handling and by the posted recorder
     * callbacks.
     */
    private int state = STATE_IDLE;

    public AudioRecordHelper(List<String> chatLinkIds) {
        this.chatLinkIds = chatLinkIds == null ? new ArrayList<>() : chatLinkIds;
        recorder = new AudioRecorder();
        recorder.setRecordListener(new AudioRecorder.RecordListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onStop(boolean cancel) {
            }

            @Override
            public void onRecordFinished(long duration, File file) {
                // Posting runs onFinished on the main looper, the same thread as the touch
                // handling that reads state.
                mainHandler.post(() -> onFinished(duration, file));
            }

            @Override
            public void onVolumeChanged(int volume) {
            }

            @Override
            public void onError(int error) {
                mainHandler.post(() -> {
                    // A failed recording resets the button to idle, so the next press starts
                    // afresh.
                    setState(STATE_IDLE);
                    tip("录音失败");
                });
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public int getState() {
        return state;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindRecordButton(TextView button) {
        // Returning true for DOWN claims the gesture, so the view keeps receiving its MOVE and UP
        // events.
        button.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    onPress();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // MOVE events while idle change nothing, for instance after a press that only
                    // asked for permission. setState ignores repeats, so onStateChanged fires only
                    // when the finger crosses the top edge.
                    if (state != STATE_IDLE) {
                        setState(isOutside(v, event) ? STATE_CANCEL : STATE_RECORDING);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A system ACTION_CANCEL always discards the clip, whatever the current state.
                    onRelease(state == STATE_CANCEL || event.getActionMasked() == MotionEvent.ACTION_CANCEL);
                    return true;
                default:
                    return false;
            }
        });
    }

    /**
     * Finger above the button's top edge.
     */
    static boolean isOutside(View v, MotionEvent event) {
        // The touch y value is relative to the view, so any negative value means above its top.
        // Leaving the button by the sides or the bottom still counts as recording.
        return event.getY() < 0;
    }

    void onPress() {
        if (recorder == null) return;
        // Without permission the press only asks for it and returns with the state still idle. The
        // matching release is then ignored, so the user has to press again to record.
        if (!recorder.hasPermission()) {
            recorder.requestPermission(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                }

                @Override
                public void onDenied() {
                    tip("没有录音权限");
                }
            });
            return;
        }
        recorder.start();
        setState(STATE_RECORDING);
        if (callback != null) callback.onRecordStart();
    }

    void onRelease(boolean cancel) {
        // Ignores a release when nothing is recording, or when it comes after release().
        if (state == STATE_IDLE || recorder == null) return;
        recorder.stopRecording(cancel);
        setState(STATE_IDLE);
        if (callback != null) callback.onRecordEnd(cancel);
    }

    void onFinished(long duration, File file) {
        if (duration < MIN_DURATION_MS) {
            tip("说话时间太短");
            if (recorder != null) recorder.deleteFile(file);
            return;
        }
        // Rounded to whole seconds: 1499 ms sends 1, and 1500 ms sends 2.
        final int seconds = (int) Math.round(duration / 1000.0);
        if (callback != null) callback.onUploadStart();
        uploader.execute(() -> {
            String error = null;
            // Each chat gets its own request with the same file, and a failure does not stop the
            // loop. Only the last failure's message is kept for the tip.
            for (String chatLinkId : chatLinkIds) {
                BaseResp<String> resp = new UploadAudioReq(chatLinkId, file.getAbsolutePath(), seconds).execute();
                if (resp == null || !resp.isOk()) {
                    error = resp == null ? "上传失败" : resp.getMsg();
                }
            }
            final String msg = error;
            // Back on the main thread, onUploadFinish is always sent, followed by a tip only when
            // some upload failed.
            mainHandler.post(() -> {
                if (callback != null) callback.onUploadFinish();
                if (msg != null) tip(msg);
            });
        });
    }

    private void setState(int newState) {
        // Drops repeated values, so listeners see only real transitions.
        if (state == newState) return;
        state = newState;
        if (callback != null) callback.onStateChanged(newState);
    }

    private void tip(String tip) {
        if (callback != null) callback.onShowTip(tip);
    }

    /**
     * Afterwards onPress and onRelease do nothing because recorder is null. Uploads already queued
     * still run, but their results reach no callback.
     */
    public void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        uploader.shutdown();
        callback = null;
    }
}
