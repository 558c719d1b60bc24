/*
 * Writes an image into the shared Pictures album by compressing a bitmap or copying bytes from an
 * http(s) url or local file. Both entry points queue on one single-thread executor, so saves run
 * one at a time in order, each posting its success flag to the main looper.
 */
package app.net;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Saves images to the photo album (Pictures/Tio) on a worker thread; the result comes back on the
 * main thread.
 */
public class ImageSaver {

    public interface Callback {
        void onResult(boolean success);
    }

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void saveBitmapAsync(Context context, Bitmap bitmap, Bitmap.CompressFormat format, Callback callback) {
        // Only the application context goes into the queued task, so a closing screen is not held
        // until the save runs.
        final Context app = context.getApplicationContext();
        EXECUTOR.execute(() -> {
            boolean ok = false;
            String ext = format == Bitmap.CompressFormat.PNG ? "png" : "jpg";
            String mime = format == Bitmap.CompressFormat.PNG ? "image/png" : "image/jpeg";
            // The millisecond timestamp keeps names of successive saves apart; try-with-resources
            // closes the stream, and any exception just leaves ok false.
            try (OutputStream out = openOutput(app, "IMG_" + System.currentTimeMillis() + "." + ext, mime)) {
                ok = out != null && bitmap.compress(format, 100, out);
            } catch (Exception ignored) {
            }
            // Posted after the try so the callback runs once whatever the outcome.
            post(callback, ok);
        });
    }

    /**
     * Saves the bytes of the url (or local path) as they are, e.g. a GIF.
     */
    public static void saveSourceAsync(Context context, String url, String mimeType, Callback callback) {
        final Context app = context.getApplicationContext();
        EXECUTOR.execute(() -> {
            boolean ok = false;
            // The extension is the MIME subtype, e.g. image/gif gives gif; a null type or one
            // without a slash falls back to jpg.
            String ext = mimeType != null && mimeType.contains("/") ? mimeType.substring(mimeType.indexOf('/') + 1) : "jpg";
            try (InputStream in = openSource(url);
                 OutputStream out = openOutput(app, "IMG_" + System.currentTimeMillis() + "." + ext, mimeType)) {
                // Copies in 8 KB chunks until read returns -1; ok becomes true only after the
                // whole copy ends without an exception.
                if (in != null && out != null) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
                    ok = true;
                }
            } catch (Exception ignored) {
            }
            post(callback, ok);
        });
    }

    /**
     * Gives a readable stream from an http(s) url, fetched with a blocking call on the worker, or
     * from a file path or file url; null for a null url, an unsuccessful or bodyless response, or
     * a missing file.
     */
    private static InputStream openSource(String url) throws Exception {
        if (url == null) return null;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute();
            if (!response.isSuccessful() || response.body() == null) {
                response.close();
                return null;
            }
            return response.body().byteStream();
        }
        File file = new File(url.startsWith("file://") ? Uri.parse(url).getPath() : url);
        return file.isFile() ? new java.io.FileInputStream(file) : null;
    }

    /**
     * From Android 10 a MediaStore entry with this name, type and a relative path under Pictures
     * is inserted and opened; earlier versions make the folder in public Pictures and open a file
     * there. Null means neither could be made.
     */
    private static OutputStream openOutput(Context context, String name, String mime) throws Exception {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, mime);
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Tio");
            ContentResolver resolver = context.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            return uri == null ? null : resolver.openOutputStream(uri);
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Tio");
        if (!dir.exists() && !dir.mkdirs()) return null;
        return new FileOutputStream(new File(dir, name));
    }

    private static void post(Callback callback, boolean ok) {
        if (callback != null) MAIN.post(() -> callback.onResult(ok));
    }
}
