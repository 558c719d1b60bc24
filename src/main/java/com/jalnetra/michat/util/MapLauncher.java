/*
 * Opens a latitude/longitude point in an installed map app, trying a geo: URI first and then an
 * Amap web marker link, and shows a toast when neither can be started.
 */
package com.jalnetra.michat.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.nortanex.androidutils.widget.ToastHelper;

public final class MapLauncher {

    /**
     * An empty title gets a default label; the title is URI-encoded so spaces and reserved
     * characters don't break the query.
     */
    public static void openMapLocation(Context context, double lat, double lng, String title) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(title)) {
            title = "位置";
        }
        String encodedTitle = Uri.encode(title);
        // Example: lat 31.2, lng 121.5 and title Home give geo:31.2,121.5?q=31.2,121.5(Home), a
        // pin at that point labelled with the title.
        if (startMapUri(context, "geo:" + lat + "," + lng + "?q=" + lat + "," + lng + "(" + encodedTitle + ")")) {
            return;
        }
        // Fall back to the Amap web marker page, which expects longitude first
        if (startMapUri(context, "https://uri.amap.com/marker?position=" + lng + "," + lat + "&name=" + encodedTitle + "&coordinate=gaode")) {
            return;
        }
        ToastHelper.show("没有可用的地图应用");
    }

    /**
     * Returns false instead of throwing when no app handles the URI or the launch is refused,
     * letting the caller try the next option.
     */
    private static boolean startMapUri(Context context, String uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }
}
