/*
 * Shrinks picked images on one background thread and hands back a list of paths in the same order
 * and size as the input. compressImages copies the input and queues the batch;
 * compressInBackground first clears cache folders older than a day, then runs compressImage on
 * each path, which returns either the original path or the path of a new JPEG in its own folder
 * under the app cache. Failures fall back to the original path, and the result is posted to the
 * main thread through mainHandler.
 */
package com.jalnetra.michat.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import com.nortanex.androidutils.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageCompressor {
    /**
     * Files under 200 KiB are returned unchanged without decoding.
     */
    private static final long MIN_COMPRESS_BYTES = 200L * 1024L;
    /**
     * JPEGs that need no downscaling and are below 1 MiB are kept as they are.
     */
    private static final long TARGET_STABLE_BYTES = 1024L * 1024L;
    private static final int TARGET_SHORT_SIDE = 1440;
    private static final int TARGET_LONG_SIDE = 4096;
    private static final int JPEG_QUALITY = 85;
    private static final long STALE_CACHE_MILLIS = 24 * 60 * 60 * 1000L;
    /**
     * One thread runs batches one after another, so two calls never write the cache at the same
     * time and their results are posted in submission order.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void compressImages(Context context, List<String> imagePaths, ReadyCallback callback) {
        List<String> resultPaths = imagePaths == null ? new ArrayList<>() : new ArrayList<>(imagePaths);
        // With no context or no paths, the callback runs synchronously on the caller's thread
        // instead of being posted.
        if (context == null || resultPaths.isEmpty()) {
            callback.onReady(resultPaths);
            return;
        }
        File cacheRoot = new File(context.getApplicationContext().getCacheDir(), "image_compress");
        executor.execute(() -> compressInBackground(resultPaths, cacheRoot, callback));
    }

    private static void compressInBackground(List<String> imagePaths, File cacheRoot,
                                             ReadyCallback callback) {
        List<String> resultPaths = new ArrayList<>(imagePaths.size());
        try {
            deleteStaleCacheFiles(cacheRoot);
            for (String imagePath : imagePaths) {
                resultPaths.add(compressImage(cacheRoot, imagePath));
            }
        } catch (Throwable ignored) {
            resultPaths = imagePaths;
        }
        List<String> finalResultPaths = resultPaths;
        mainHandler.post(() -> notifyReady(callback, finalResultPaths));
    }

    private static void notifyReady(ReadyCallback callback, List<String> resultPaths) {
        callback.onReady(resultPaths);
    }

    private static String compressImage(File cacheRoot, String imagePath) {
        long startedAt = System.currentTimeMillis();
        try {
            File source = new File(imagePath);
            long originalSize = source.length();
            if (originalSize < MIN_COMPRESS_BYTES) {
                return imagePath;
            }

            BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
            boundsOptions.inJustDecodeBounds = true;
            // The bounds-only decode reads size and MIME type without allocating pixels;
            // unreadable files give non-positive sizes and are skipped below, as are formats other
            // than JPEG, PNG, WebP and BMP.
            BitmapFactory.decodeFile(imagePath, boundsOptions);
            String mimeType = boundsOptions.outMimeType == null ? "" : boundsOptions.outMimeType.toLowerCase();
            int originalWidth = boundsOptions.outWidth;
            int originalHeight = boundsOptions.outHeight;
            boolean originalJpeg = "image/jpeg".equals(mimeType);
            if (originalWidth <= 0 || originalHeight <= 0
                    || (!originalJpeg
                    && !"image/png".equals(mimeType)
                    && !"image/webp".equals(mimeType)
                    && !"image/bmp".equals(mimeType))) {
                return imagePath;
            }

            // Scale fits the short side to 1440 and the long side to 4096, whichever is tighter,
            // and never enlarges: a 4000x3000 photo gives min(1440 / 3000, 4096 / 4000) = 0.48,
            // for a 1920x1440 target.
            double widthScale = TARGET_SHORT_SIDE / (double) Math.min(originalWidth, originalHeight);
            double heightScale = TARGET_LONG_SIDE / (double) Math.max(originalWidth, originalHeight);
            double scale = Math.min(1.0d, Math.min(widthScale, heightScale));
            boolean shouldStabilizeFormatOnly = scale >= 1.0d
                    && originalJpeg
                    && originalSize < TARGET_STABLE_BYTES;
            if (shouldStabilizeFormatOnly) {
                return imagePath;
            }
            // Largest power-of-two sample size that still keeps the short side at or above the target
            int sampleSize = 1;
            // For the 4000x3000 case, 3000 / 2 = 1500 >= 1440 so sampleSize becomes 2, then 3000 /
            // 4 = 750 < 1440 stops the loop, decoding a 2000x1500 bitmap. The left side uses
            // integer division.
            while (Math.min(originalWidth, originalHeight) / (sampleSize * 2)
                    >= Math.min(originalWidth, originalHeight) * scale) {
                sampleSize *= 2;
            }

            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = sampleSize;
            decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap decoded = BitmapFactory.decodeFile(imagePath, decodeOptions);
            if (decoded == null) {
                return imagePath;
            }

            // Non-JPEG images with pixels that are actually transparent are left untouched, since
            // JPEG output has no alpha channel.
            boolean needsTransparency = !originalJpeg && decoded.hasAlpha() && hasTransparentPixels(decoded);
            if (needsTransparency) {
                decoded.recycle();
                return imagePath;
            }

            int targetWidth = Math.max(1, (int) Math.round(originalWidth * scale));
            int targetHeight = Math.max(1, (int) Math.round(originalHeight * scale));
            Matrix matrix = new Matrix();
            // These factors map the subsampled bitmap to the exact target, e.g. 1920 / 2000 =
            // 0.96; the EXIF rotation or flip is appended after the scale.
            float scaleX = targetWidth / (float) decoded.getWidth();
            float scaleY = targetHeight / (float) decoded.getHeight();
            matrix.postScale(scaleX, scaleY);

            int orientation = originalJpeg ? readExifOrientation(imagePath) : ExifInterface.ORIENTATION_NORMAL;
            applyExifOrientation(matrix, orientation);
            Bitmap output = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
            if (output != decoded) {
                decoded.recycle();
            }

            // A new random folder per image lets outputs keep the source base name without
            // colliding, and gives deleteStaleCacheFiles one directory to remove per image.
            File outputDir = new File(cacheRoot, UUID.randomUUID().toString().replace("-", ""));
            if (!outputDir.mkdirs() && !outputDir.isDirectory()) {
                output.recycle();
                return imagePath;
            }

            String sourceName = source.getName();
            int extensionIndex = sourceName.lastIndexOf('.');
            String baseName = extensionIndex > 0 ? sourceName.substring(0, extensionIndex) : sourceName;
            File outputFile = new File(outputDir, baseName + ".jpg");
            try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
                output.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, outputStream);
            } catch (Throwable writeError) {
                output.recycle();
                return imagePath;
            }
            output.recycle();

            long compressedSize = outputFile.length();
            // The result is kept only if it is non-empty and at most 90% of the original, so a
            // 1000 KB source must yield 900 KB or less; otherwise the JPEG is deleted and the
            // source path returned.
            boolean sizeDidNotImprove = compressedSize <= 0 || compressedSize > originalSize * 0.9d;
            if (sizeDidNotImprove) {
                //noinspection ResultOfMethodCallIgnored
                outputFile.delete();
                return imagePath;
            }
            // Logs the original and new dimensions, sizes in KB and elapsed milliseconds.
            LogUtil.log("发图压缩 "
                    + originalWidth + "x" + originalHeight + " " + (originalSize / 1024L) + "KB"
                    + " -> "
                    + targetWidth + "x" + targetHeight + " " + (compressedSize / 1024L) + "KB"
                    + " " + (System.currentTimeMillis() - startedAt) + "ms");
            return outputFile.getAbsolutePath();
        } catch (Throwable ignored) {
            return imagePath;
        }
    }

    private static int readExifOrientation(String imagePath) {
        try {
            return new ExifInterface(imagePath).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
            );
        } catch (Throwable ignored) {
            return ExifInterface.ORIENTATION_NORMAL;
        }
    }

    /**
     * Appends to the scale already in the matrix; transpose and transverse combine a 90 or -90
     * degree rotation with a horizontal mirror. Normal, undefined and unknown values leave the
     * matrix unchanged.
     */
    private static void applyExifOrientation(Matrix matrix, int orientation) {
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.postScale(-1f, 1f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180f);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.postScale(1f, -1f);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.postRotate(90f);
                matrix.postScale(-1f, 1f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90f);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.postRotate(-90f);
                matrix.postScale(-1f, 1f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(-90f);
                break;
            case ExifInterface.ORIENTATION_NORMAL:
            case ExifInterface.ORIENTATION_UNDEFINED:
            default:
                break;
        }
    }

    /**
     * Samples a grid instead of every pixel, with the step set so about 256 samples cross the
     * short side: for 1000x2000 the step is 1000 / 256 = 3, reading every third pixel of every
     * third row. Any sampled alpha below 0xff counts as transparent.
     */
    private static boolean hasTransparentPixels(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int step = Math.max(1, Math.min(width, height) / 256);
        int[] pixels = new int[width];
        for (int y = 0; y < height; y += step) {
            bitmap.getPixels(pixels, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x += step) {
                if ((pixels[x] >>> 24) != 0xff) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes top-level entries whose modification time is 24 hours or more in the past, deleting
     * their direct children first so the folder itself can be removed; a missing cache root
     * returns early.
     */
    private static void deleteStaleCacheFiles(File cacheRoot) {
        File[] entries = cacheRoot.listFiles();
        if (entries == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File entry : entries) {
            if (now - entry.lastModified() < STALE_CACHE_MILLIS) {
                continue;
            }
            File[] children = entry.listFiles();
            if (children != null) {
                for (File child : children) {
                    //noinspection ResultOfMethodCallIgnored
                    child.delete();
                }
            }
            //noinspection ResultOfMethodCallIgnored
            entry.delete();
        }
    }

    /**
     * Receives one path per input image, each either the original or a compressed JPEG path.
     */
    public interface ReadyCallback {
        void onReady(List<String> imagePaths);
    }

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
