/*
 * Reads the width in pixels from the context's display metrics on every call, caching nothing.
 */
package app.net;

import android.content.Context;

/**
 * Screen size of the given context's display, in px.
 */
public class ScreenHelper {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
