/*
 * Passes page start and finish events from a WebView to each PageListener in a shared list,
 * calling the base WebViewClient first. It also cancels any load that hits an SSL error.
 */
package com.nortanex.demoshell.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;

class PageListenerAdapter extends WebViewClient {

    private List<PageListener> mListeners;

    PageListenerAdapter(List<PageListener> listeners) {
        mListeners = listeners;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        for (PageListener listener : mListeners) {
            listener.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        for (PageListener listener : mListeners) {
            listener.onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling the handler stops the load instead of continuing past the certificate
        // problem. No listener is told about this case.
        handler.cancel();
    }
}
