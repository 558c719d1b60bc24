/*
 * Opens a URL in one of two ways: through an ACTION_VIEW intent that the system routes to an app
 * able to handle the URI, or through TioBrowserActivity.start.
 */
package com.nortanex.androidutils.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.nortanex.androidutils.feature.TioBrowserActivity;

/**
 * H5 页面处理
 */
public class BrowserUtils {
    /**
     * 调用系统浏览器打开
     */
    public static void openInSystemBrowser(Activity context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // startActivity throws ActivityNotFoundException when no installed app handles the URI.
        context.startActivity(intent);
    }

    /**
     * 调用Tio内部浏览器打开
     */
    public static void openInTioBrowser(Activity context, String url) {
        TioBrowserActivity.start(context, url);
    }
}
