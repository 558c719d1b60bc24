/*
 * Maps each key to cache/audio/<md5 of key>.m4a. Recorded voices are keyed as "source:" plus their
 * id and downloads by their url, so the two kinds never share a file. Lookups count only non-empty
 * regular files. Downloads share one OkHttp client with a 15 second connect timeout and a 30
 * second read timeout.
 */
package app.net;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Disk cache of voice messages under cache/audio, one file per source id or url (named by its
 * md5). Downloads block, so they run off the main thread.
 */
public class AudioCache {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    static File cacheDir() {
        File dir = new File(Utils.getApp().getCacheDir(), "audio");
        // Created on demand, so the first lookup or write finds the directory.
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    static File fileFor(String key) {
        return new File(cacheDir(), EncryptUtils.encryptMD5ToString(key) + ".m4a");
    }

    /**
     * The file kept for a message source id (for example a voice just recorded and sent), or null.
     */
    public static File lookupCached(String source) {
        if (source == null) return null;
        File file = fileFor("source:" + source);
        return file.isFile() && file.length() > 0 ? file : null;
    }

    /**
     * Keeps a local audio file under its message source id.
     */
    public static File putSource(String source, File audio) {
        if (source == null || audio == null || !audio.isFile()) return null;
        File target = fileFor("source:" + source);
        // The file is copied, not moved, so the caller's file stays where it is; a failed copy
        // gives null.
        return com.blankj.utilcode.util.FileUtils.copy(audio, target) ? target : null;
    }

    /**
     * The downloaded file of the url, or null.
     */
    public static File getCachedFile(String url) {
        if (url == null) return null;
        File file = fileFor(url);
        return file.isFile() && file.length() > 0 ? file : null;
    }

    /**
     * Downloads the url (relative paths against the server) into the cache; null on failure.
     */
    public static File downloadToCache(String url) {
        if (url == null) return null;
        File target = fileFor(url);
        // Writing to a .tmp file and then renaming it keeps a half-written download from being
        // found by getCachedFile.
        File tmp = new File(target.getPath() + ".tmp");
        // The cache file is named after the url as given, while the request goes to its resolved
        // form.
        Request request = new Request.Builder().url(ApiConfig.resolveUrl(url)).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) return null;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
            }
            // A failed rename also returns null.
            return tmp.renameTo(target) ? target : null;
        } catch (Exception e) {
            // Any network or I/O error deletes the partial .tmp file.
            tmp.delete();
            return null;
        }
    }
}
