/*
 * Singleton ImageLoader that sends each load through Glide, bound to the lifecycle of the given
 * Context. loadImage, loadResource and loadGif apply the shared ImageOptions defaults.
 * loadThumbnail forces a 100 by 100 size, loadUrl applies no options, and loadBitmapSync blocks
 * until it has a decoded Bitmap.
 */
package com.nortanex.androidutils.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.net.ImageLoader;
import app.net.ImageOptions;

public class GlideImageLoader implements ImageLoader {
    private static GlideImageLoader instance;

    private GlideImageLoader() {
    }

    /**
     * Checks instance once without the lock and again inside it, so only the earliest callers pay
     * for synchronization and a single instance is created.
     */
    public static GlideImageLoader getInstance() {
        if (instance == null) {
            synchronized (GlideImageLoader.class) {
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, Uri url, ImageView target) {
        Glide.with(context).load(url)
                .apply(ImageOptions.defaultOptions())
                .into(target);
    }

    public void loadResource(Context context, int resource, ImageView target) {
        Glide.with(context).load(resource)
                .apply(ImageOptions.defaultOptions())
                .into(target);
    }

    public void loadThumbnail(Context context, Object resource, ImageView target) {
        Glide.with(context).load(resource).override(100, 100).into(target);
    }

    public void loadUrl(Context context, String url, ImageView target) {
        Glide.with(context).load(url).into(target);
    }

    @Override
    public void loadDrawable(Context context, Uri uri, ImageView target) {
        // asBitmap decodes to a Bitmap even for animated sources, so a GIF shows as a still frame.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .into(target);
    }

    @Override
    public void loadGif(Context context, Uri uri, ImageView target) {
        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(ImageOptions.defaultOptions())
                .into(target);
    }

    @Override
    public Bitmap loadBitmapSync(Context context, Uri uri, int width, int height) throws Exception {
        // submit(width, height).get() blocks the calling thread until decoding finishes. Glide
        // refuses this call on the main thread, and load failures surface as exceptions from get.
        return Glide.with(context)
                .asBitmap()
                .load(uri)
                .submit(width, height)
                .get();
    }

}
