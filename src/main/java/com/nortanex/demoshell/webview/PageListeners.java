/*
 * Holds no state; attach hands the same listener list to both adapters, so one list receives both
 * the page and the chrome callbacks.
 */
package com.nortanex.demoshell.webview;

import android.webkit.WebView;

import java.util.List;

/**
 * Installs the page and chrome adapters on a web view, so that its page start, finish, progress
 * and title reach the given listeners.
 */
public final class PageListeners {

    private PageListeners() {
    }

    /**
     * Replaces any WebViewClient and WebChromeClient already set on the view.
     */
    public static void attach(WebView webView, List<PageListener> listeners) {
        webView.setWebViewClient(new PageListenerAdapter(listeners));
        webView.setWebChromeClient(new ChromeListenerAdapter(listeners));
    }
}
