/*
 * Declares the app's load methods and maps the album engine's calls onto them with default
 * methods: loadPhoto goes to loadImage and getCacheBitmap to the blocking loadBitmapSync, so an
 * implementer writes the app methods and the album's calls reach them.
 */
package app.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * The app's image engine; it is the engine that the photo album (EasyPhotos) is given, under the
 * album's method names.
 */
public interface ImageLoader extends ImageEngine {

    void loadImage(Context context, Uri url, ImageView target);

    void loadDrawable(Context context, Uri uri, ImageView target);

    void loadGif(Context context, Uri uri, ImageView target);

    /**
     * Blocks until decoded; call off the main thread.
     */
    Bitmap loadBitmapSync(Context context, Uri uri, int width, int height) throws Exception;

    @Override
    default void loadPhoto(Context context, Uri uri, ImageView imageView) {
        loadImage(context, uri, imageView);
    }

    /**
     * A GIF wanted as a still picture goes to loadDrawable rather than loadGif.
     */
    @Override
    default void loadGifAsBitmap(Context context, Uri gifUri, ImageView imageView) {
        loadDrawable(context, gifUri, imageView);
    }

    @Override
    default Bitmap getCacheBitmap(Context context, Uri uri, int width, int height) throws Exception {
        return loadBitmapSync(context, uri, width, height);
    }
}
