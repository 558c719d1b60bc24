// Stand-in for MNImageBrowser's image engine (com.maning.imagebrowserlibrary.ImageEngine), which the registry
// does not serve: the app's loader that puts one large image into the browser's ImageView.
package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public interface ImageEngine {
    /**
     * @param progressView the page's progress view (the custom progress layout when one is set), to hide when done
     * @param customImageView the page's root view
     */
    void loadImage(Context context, String url, ImageView imageView, View progressView, View customImageView);
}
