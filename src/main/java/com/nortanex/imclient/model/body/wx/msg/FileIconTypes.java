package com.nortanex.imclient.model.body.wx.msg;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 文件扩展名 ➜ 图标类型 映射（简单 HashMap）。
 * <p>
 * 用法：
 * 1. 优先使用服务端下发的 {@link InnerMsgFile#fileicontype}；
 * 2. 缺省（<=0）时回退到本表以 {@link InnerMsgFile#ext} / {@link InnerMsgFile#filename} 推导；
 * 3. 自定义扩展名：在 static 区 {@link #putExtensions} 里追加即可，无需改其它代码。
 */
public final class FileIconTypes {

    /**
     * Keys are lower-case extensions without a dot; lookups lower-case with Locale.ROOT so they
     * match regardless of the device locale.
     */
    private static final Map<String, Integer> BY_EXT = new HashMap<>();

    static {
        // 1 PDF
        putExtensions(1, "pdf");
        // 2 TXT / 通用文档（纯文本系）
        putExtensions(2, "txt", "log", "md", "rtf", "json", "xml", "ini", "conf", "yaml", "yml");
        // 3 Word 文档
        putExtensions(3, "doc", "docx", "dot", "dotx", "wps", "odt", "pages");
        // 4 Excel 表格
        putExtensions(4, "xls", "xlsx", "xlsm", "csv", "et", "ods", "numbers");
        // 5 PowerPoint 演示
        putExtensions(5, "ppt", "pptx", "pps", "ppsx", "dps", "odp", "key");
        // 6 安装包 APK
        putExtensions(6, "apk", "aab", "xapk", "apks");
        // 7 图片
        putExtensions(7, "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif", "tif", "tiff", "svg", "ico");
        // 8 压缩包
        putExtensions(8, "zip", "rar", "7z", "tar", "gz", "tgz", "bz2", "xz", "zst");
        // 9 视频
        putExtensions(9, "mp4", "mov", "mkv", "avi", "3gp", "webm", "m4v", "wmv", "flv", "rmvb", "ts", "mpg", "mpeg");
        // 10 音频
        putExtensions(10, "mp3", "wav", "aac", "m4a", "flac", "ogg", "amr", "wma", "opus");
        // 11 其它（未知扩展名）—— 缺省回退
    }

    private FileIconTypes() {
    }

    /**
     * A later call for the same extension overwrites the earlier icon type, so the last group
     * listing an extension wins.
     */
    private static void putExtensions(int iconType, String... exts) {
        for (String ext : exts) {
            BY_EXT.put(ext, iconType);
        }
    }

    /**
     * 根据文件对象计算 iconType：优先服务端下发；
     * 缺省时回退到本表以 ext / filename 推导；未识别返回 11（其它）。
     */
    public static int iconTypeOf(InnerMsgFile file) {
        if (file == null) return 11;
        // Any positive server value is returned as is, even one outside 1..11; only zero or
        // negative values fall back to the table.
        if (file.fileicontype > 0) return file.fileicontype;
        return iconTypeByName(file.ext, file.filename);
    }

    /**
     * 根据 ext（可带点）/ filename 推导 iconType。
     */
    public static int iconTypeByName(String ext, String filename) {
        // An explicit ext takes precedence over the filename; a blank ext counts as missing.
        String e = ext == null ? "" : ext.trim();
        if (e.isEmpty() && filename != null) {
            int dot = filename.lastIndexOf('.');
            // A trailing dot or no dot yields empty; "archive.tar.gz" gives "gz" because only the
            // last dot counts.
            e = (dot >= 0 && dot < filename.length() - 1) ? filename.substring(dot + 1) : "";
        }
        // Strips one leading dot so ".PDF" and "pdf" both map to 1.
        if (e.startsWith(".")) e = e.substring(1);
        Integer type = BY_EXT.get(e.toLowerCase(Locale.ROOT));
        // An unknown or empty extension falls back to 11 (other).
        return type == null ? 11 : type;
    }
}
