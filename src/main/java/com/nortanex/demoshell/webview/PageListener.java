/*
 * Callbacks for page loading: progress percentage, the start and finish of a URL, and the received
 * title.
 */
package com.nortanex.demoshell.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface PageListener {
    void onProgress(WebView view, int newProgress);

    void onPageFinished(WebView view, String url);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onTitleReceived(WebView view, String title);
}
