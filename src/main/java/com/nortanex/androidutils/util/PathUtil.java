/*
 * Classifies a URL as an image, a video or a GIF by the lower-cased extension of its last path
 * segment, ignoring the query string. Each check compares that extension against a fixed list of
 * exact strings.
 */
package com.nortanex.androidutils.util;

import java.util.Locale;

public class PathUtil {
    /**
     * 判断网络图片地址是否是图片类型
     */
    public static boolean isImageUrl(String url) {
        // A null URL, or one without an extension, gives an empty string that matches no listed
        // type, so the result is false.
        String type = getFileExtension(url);
        return type.equals("png")
                || type.equals("jpg")
                || type.equals("jpeg")
                || type.equals("webp")
                || type.equals("bmp")
                || type.equals("heic")
                || type.equals("heif");
    }

    /**
     * 判断网络视频地址是否是视频类型
     */
    public static boolean isVideoUrl(String url) {
        String type = getFileExtension(url);
        return type.equals("mp4")
                || type.equals("mov")
                || type.equals("mkv")
                || type.equals("avi")
                || type.equals("3gp")
                || type.equals("webm")
                || type.equals("m4v")
                || type.equals("wmv")
                || type.equals("flv")
                || type.equals("rmvb")
                || type.equals("ts");
    }

    public static boolean isGifUrl(String url) {
        return "gif".equals(getFileExtension(url));
    }

    /**
     * 获取文件后缀
     */
    private static String getFileExtension(String url) {
        if (url == null) {
            return "";
        }

        // 去掉 query
        int q = url.indexOf('?');
        if (q >= 0) {
            url = url.substring(0, q);
        }

        // 去掉路径部分，只留文件名
        int s = url.lastIndexOf('/');
        if (s >= 0) {
            url = url.substring(s + 1);
        }

        int dot = url.lastIndexOf('.');
        // A name with no dot, or one ending in a dot such as file., has no extension.
        if (dot < 0 || dot == url.length() - 1) {
            return "";
        }

        // Locale.ROOT keeps the lower-casing independent of the device language.
        return url.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
