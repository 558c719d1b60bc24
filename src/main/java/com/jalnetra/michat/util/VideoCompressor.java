package com.jalnetra.michat.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Video preparation before upload. No transcoder is bundled, so the source file is handed on as
 * it is; the uploader's size check then applies to the source.
 */
public final class VideoCompressor {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private VideoCompressor() {
    }

    /** The callback fires once on the main thread with the path to upload. */
    public static void compressVideo(Context context, String videoPath, ReadyCallback callback) {
        MAIN.post(() -> callback.onReady(videoPath));
    }

    public interface ReadyCallback {
        void onReady(String path);
    }
}
