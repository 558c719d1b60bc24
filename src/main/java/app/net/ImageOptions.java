/*
 * Each call builds a fresh RequestOptions object, so a caller can add its own options to the
 * result without changing other loads.
 */
package app.net;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide options shared by the app's image loads.
 */
public class ImageOptions {

    /**
     * Caches both the source and the resized image on disk and crossfades nothing; images keep
     * their aspect inside the view.
     */
    public static RequestOptions defaultOptions() {
        return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter();
    }
}
