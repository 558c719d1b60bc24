/*
 * Converts display sizes between dp and px using the context's current screen density.
 */
package app.net;

import android.content.Context;

/**
 * Converts between dp and px with the density of the given context's display.
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float pxToDp(Context context, float px) {
        // Returns an unrounded float.
        return px / context.getResources().getDisplayMetrics().density;
    }
}
