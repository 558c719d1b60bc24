/*
 * Maps a download URL and display name to files in app storage, and opens such files with a
 * matching app. Each URL gets its own directory named by the MD5 of the URL, holding the final
 * file under a sanitised name and a temporary sibling with an extra suffix. getCompletedFile
 * treats the final file as done when it is non-empty and matches an expected size. Opening sends
 * APK names to an install screen and everything else to an ACTION_VIEW intent whose MIME type
 * comes from a lazily filled extension table.
 */
package com.jalnetra.michat.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Locale;

public class FileUtils {

    /**
     * Prefers app-specific external storage and falls back to the internal files directory when
     * getExternalFilesDir returns null.
     */
    public static File getDownloadDir(Context context, String url) {
        File baseDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (baseDir == null) {
            baseDir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        // One sub-directory per URL, named by the URL's MD5 hash
        File dir = new File(new File(baseDir, "tio_files"), md5(StringUtils.toStringOrEmpty((CharSequence) url)));
        // The directory is created on every lookup, so callers such as getTempFile get a path they
        // can write into straight away.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getDownloadFile(Context context, String url, String fileUrl) {
        return new File(getDownloadDir(context, url), getSafeFileName(url, fileUrl));
    }

    /**
     * The temporary name is the final name plus .tio_tmp, e.g. report.pdf becomes
     * report.pdf.tio_tmp in the same directory.
     */
    public static File getTempFile(Context context, String url, String fileUrl) {
        return new File(getDownloadDir(context, url), getSafeFileName(url, fileUrl) + ".tio_tmp");
    }

    /**
     * Returns the cached file only if it is a non-empty regular file and, when fileSize is
     * positive, its length matches exactly. A mismatch deletes the file so the next download
     * starts clean; a fileSize of zero or less skips the size check, so any non-empty file counts
     * as complete.
     */
    public static File getCompletedFile(Context context, String url, String fileUrl, long fileSize) {
        if (context == null) {
            return null;
        }
        File file = getDownloadFile(context, url, fileUrl);
        if (!file.exists() || !file.isFile()) {
            return null;
        }
        long localSize = file.length();
        if (localSize <= 0) {
            return null;
        }
        if (fileSize > 0 && localSize != fileSize) {
            file.delete();
            return null;
        }
        return file;
    }

    /**
     * Uses fileUrl as the name when present; otherwise takes the last path segment of url with any
     * query string removed. Example: an empty fileUrl and url /a/b/photo.jpg?x=1 give photo.jpg.
     */
    public static String getSafeFileName(String url, String fileUrl) {
        String name = fileUrl;
        if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(url)) {
            String tmpUrl = url;
            int q = tmpUrl.indexOf('?');
            // A query starting at index 0 is not stripped, since q must be greater than zero.
            if (q > 0) {
                tmpUrl = tmpUrl.substring(0, q);
            }
            int slash = tmpUrl.lastIndexOf('/');
            // A URL ending in '/' has no last segment, so name stays empty and becomes
            // unknown_file below.
            if (slash >= 0 && slash < tmpUrl.length() - 1) {
                name = tmpUrl.substring(slash + 1);
            }
        }
        if (TextUtils.isEmpty(name)) {
            name = "unknown_file";
        }
        // Path separators, characters reserved on common file systems and line breaks become
        // underscores, e.g. a:b?.txt becomes a_b_.txt; trimming happens after the replacement.
        name = name.replaceAll("[\\\\/:*?\"<>|\r\n]", "_").trim();
        if (name.length() <= 80) {
            return name;
        }
        // Shorten to 80 characters, keeping a short extension if there is one
        String ext = "";
        int dot = name.lastIndexOf('.');
        // An extension is kept only when the dot is not the first character and the suffix, dot
        // included, is at most 12 characters. Example: a 100-character name ending in .pdf keeps
        // its first 76 characters plus .pdf, exactly 80 in total.
        if (dot > 0 && name.length() - dot <= 12) {
            ext = name.substring(dot);
        }
        return name.substring(0, 80 - ext.length()) + ext;
    }

    public static boolean isApkFile(String fileUrl) {
        // The suffix check is case-insensitive, so Setup.APK also matches.
        return fileUrl != null && fileUrl.toLowerCase(Locale.getDefault()).endsWith(".apk");
    }

    public static boolean openFile(Context context, File file, String fileUrl) {
        if (context == null || file == null || !file.exists()) {
            return false;
        }
        // The type is judged from fileUrl when given, else from the stored name, so the display
        // name picks the handler even when the saved name was shortened.
        String typedFile = TextUtils.isEmpty(fileUrl) ? file.getName() : fileUrl;
        if (isApkFile(typedFile)) {
            // APK files go to a dedicated install screen rather than a viewer intent, and count as
            // opened.
            ApkInstallActivity.launch(context, file);
            return true;
        }
        // startActivity throws ActivityNotFoundException when no app handles the MIME type; any
        // exception is reported as false so the caller can show its own message.
        try {
            Intent intent = buildOpenFileIntent(context, file, getMimeType(typedFile));
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static Intent buildOpenFileIntent(Context context, File file, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            fileUri = Uri.fromFile(file);
        }
        // NEW_TASK lets the intent be started from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(fileUri, mimeType);
        return intent;
    }

    /**
     * Hex-encodes the MD5 digest as 32 lowercase characters, zero-padding single-digit bytes so
     * 0x0a becomes 0a. If hashing throws, the decimal String hashCode is used as the directory
     * name instead.
     */
    private static String md5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                String h = Integer.toHexString(b & 0xFF);
                if (h.length() == 1) {
                    sb.append('0');
                }
                sb.append(h);
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(str.hashCode());
        }
    }

    public static String getMimeType(String fileUrl) {
        String type = "*/*";
        if (fileUrl == null) {
            return type;
        }
        int dotIndex = fileUrl.lastIndexOf(".");
        if (dotIndex <= 0) {
            return type;
        }
        String end = fileUrl.substring(dotIndex).toLowerCase(Locale.getDefault());
        HashMap<String, String> mimeTypes = MimeTypes.getMimeTypes();
        if (TextUtils.isEmpty(end) || !mimeTypes.containsKey(end)) {
            return type;
        }
        type = mimeTypes.get(end);
        return type;
    }

    /**
     * The shared static table is filled on the first getMimeTypes call, and later calls return the
     * same map instance.
     */
    static class MimeTypes {
        private static final HashMap<String, String> mimeTypes = new HashMap<>();

        public static HashMap<String, String> getMimeTypes() {
            if (mimeTypes.size() == 0) {
                mimeTypes.put(".3gp", "video/3gpp");
                mimeTypes.put(".apk", "application/vnd.android.package-archive");
                mimeTypes.put(".asf", "video/x-ms-asf");
                mimeTypes.put(".avi", "video/x-msvideo");
                mimeTypes.put(".bin", "application/octet-stream");
                mimeTypes.put(".bmp", "image/bmp");
                mimeTypes.put(".c", "text/plain");
                mimeTypes.put(".chm", "application/x-chm");
                mimeTypes.put(".class", "application/octet-stream");
                mimeTypes.put(".conf", "text/plain");
                mimeTypes.put(".cpp", "text/plain");
                mimeTypes.put(".doc", "application/msword");
                mimeTypes.put(".docx", "application/msword");
                mimeTypes.put(".exe", "application/octet-stream");
                mimeTypes.put(".gif", "image/gif");
                mimeTypes.put(".gtar", "application/x-gtar");
                mimeTypes.put(".gz", "application/x-gzip");
                mimeTypes.put(".h", "text/plain");
                mimeTypes.put(".htm", "text/html");
                mimeTypes.put(".html", "text/html");
                mimeTypes.put(".jar", "application/java-archive");
                mimeTypes.put(".java", "text/plain");
                mimeTypes.put(".jpeg", "image/jpeg");
                mimeTypes.put(".jpg", "image/jpeg");
                mimeTypes.put(".js", "application/x-javascript");
                mimeTypes.put(".log", "text/plain");
                mimeTypes.put(".m3u", "audio/x-mpegurl");
                mimeTypes.put(".m4a", "audio/mp4a-latm");
                mimeTypes.put(".m4b", "audio/mp4a-latm");
                mimeTypes.put(".m4p", "audio/mp4a-latm");
                mimeTypes.put(".m4u", "video/vnd.mpegurl");
                mimeTypes.put(".m4v", "video/x-m4v");
                mimeTypes.put(".mov", "video/quicktime");
                mimeTypes.put(".mp2", "audio/x-mpeg");
                mimeTypes.put(".mp3", "audio/x-mpeg");
                mimeTypes.put(".mp4", "video/mp4");
                mimeTypes.put(".mpc", "application/vnd.mpohun.certificate");
                mimeTypes.put(".mpe", "video/mpeg");
                mimeTypes.put(".mpeg", "video/mpeg");
                mimeTypes.put(".mpg", "video/mpeg");
                mimeTypes.put(".mpg4", "video/mp4");
                mimeTypes.put(".mpga", "audio/mpeg");
                mimeTypes.put(".msg", "application/vnd.ms-outlook");
                mimeTypes.put(".ogg", "audio/ogg");
                mimeTypes.put(".pdf", "application/pdf");
                mimeTypes.put(".png", "image/png");
                mimeTypes.put(".pps", "application/vnd.ms-powerpoint");
                mimeTypes.put(".ppt", "application/vnd.ms-powerpoint");
                mimeTypes.put(".pptx", "application/vnd.ms-powerpoint");
                mimeTypes.put(".prop", "text/plain");
                mimeTypes.put(".rar", "application/x-rar-compressed");
                mimeTypes.put(".rc", "text/plain");
                mimeTypes.put(".rmvb", "audio/x-pn-realaudio");
                mimeTypes.put(".rtf", "application/rtf");
                mimeTypes.put(".sh", "text/plain");
                mimeTypes.put(".tar", "application/x-tar");
                mimeTypes.put(".tgz", "application/x-compressed");
                mimeTypes.put(".txt", "text/plain");
                mimeTypes.put(".wav", "audio/x-wav");
                mimeTypes.put(".wma", "audio/x-ms-wma");
                mimeTypes.put(".wmv", "audio/x-ms-wmv");
                mimeTypes.put(".wps", "application/vnd.ms-works");
                mimeTypes.put(".xml", "text/plain");
                mimeTypes.put(".xls", "application/vnd.ms-excel");
                mimeTypes.put(".xlsx", "application/vnd.ms-excel");
                mimeTypes.put(".z", "application/x-compress");
                mimeTypes.put(".zip", "application/zip");
                mimeTypes.put("", "*/*");
            }
            return mimeTypes;
        }
    }
}
