package com.jalnetra.michat.util;

import java.util.Locale;

/**
 * File size text.
 */
public class FileUtil {

    /**
     * 1023 -> "1023B", 1536 -> "1.5KB", 5 * 1024 * 1024 -> "5.0MB".
     */
    public static String formatSize(long size) {
        if (size < 1024) return size + "B";
        if (size < 1024L * 1024) return String.format(Locale.US, "%.1fKB", size / 1024.0);
        if (size < 1024L * 1024 * 1024) return String.format(Locale.US, "%.1fMB", size / (1024.0 * 1024));
        return String.format(Locale.US, "%.1fGB", size / (1024.0 * 1024 * 1024));
    }
}
