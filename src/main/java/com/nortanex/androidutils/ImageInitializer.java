package com.nortanex.androidutils;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.nortanex.androidutils.util.AppContextHolder;
import com.nortanex.androidutils.util.ImagePipelineConfigurator;
import com.nortanex.androidutils.util.LoggingRequestListener;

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
                .a(new ImagePipelineConfigurator())
                .a(Collections.singleton(new LoggingRequestListener()))
                .a();
        Fresco.initialize(context, config);
    }
}
