package com.nortanex.androidutils;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.nortanex.androidutils.util.AppContextHolder;
import com.nortanex.androidutils.util.OkHttpNetworkFetcher;
import com.nortanex.androidutils.util.TimingRequestListener;

import java.util.Collections;

public class ImageInitializer {
    /**
     * Sets the app context holder, then starts Fresco with a pipeline that logs each request. Call
     * it once with the Application before any Fresco view is used.
     */
    public static void initImageLoader(Application context) {
        // This runs before the config is built, so the holder is already set when the objects
        // below are made.
        AppContextHolder.init(context);

        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(context)
                .setNetworkFetcher(new OkHttpNetworkFetcher())
                .setRequestListeners(Collections.singleton(new TimingRequestListener()))
                // Java heap buffers: the native chunk pool needs Fresco's native library, which
                // hosts without it (the JVM test host) cannot load
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .build();
        Fresco.initialize(context, config);
    }
}
