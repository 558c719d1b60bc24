/*
 * Image engine for the image browser that loads a full-size picture with Glide, showing the
 * loading view while the request runs and reporting the outcome. Failures are reported with their
 * first root cause and the time elapsed since the request started. Success is marked only when the
 * image came from the network.
 */
package com.nortanex.androidutils.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

import app.net.MediaLoadReporter;
import com.bumptech.glide.request.target.Target;

class GlideBrowserLoader implements com.maning.imagebrowserlibrary.ImageEngine {
    @Override
    public void loadImage(Context context, String bigImagePath, ImageView imageView, View loadingView, View failImageView) {
        loadingView.setVisibility(View.VISIBLE);
        // Start time for the elapsed value in failure reports; a failure 20000 ms after t1 reports
        // 20000.
        final long t1 = System.currentTimeMillis();
        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the override loads the image at
        // its source size rather than the view's size; the timeout is 20 s.
        Glide.with(context)
                .load(bigImagePath)
                .timeout(20 * 1000) // 超时时间
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        loadingView.setVisibility(View.GONE);
                        Throwable throwable = e;
                        // Prefers the first root cause over Glide's wrapper exception. With no
                        // root causes, e itself is reported, and e may be null.
                        if (e != null && e.getRootCauses() != null && !e.getRootCauses().isEmpty()) {
                            throwable = e.getRootCauses().get(0);
                        }
                        MediaLoadReporter.reportFailure(
                                "viewer",
                                bigImagePath,
                                throwable,
                                System.currentTimeMillis() - t1,
                                null
                        );
                        // Returning false lets Glide carry on with its default failure handling on
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        loadingView.setVisibility(View.GONE);
                        // 只有从远程加载时才标记成功
                        if (dataSource == DataSource.REMOTE) {
                            MediaLoadReporter.markSuccess();
                        }
                        return false;
                    }
                })
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .into(imageView);
    }
}
