/*
 * An in-app browser built in code: a title bar, a thin progress bar and a WebView that fills the
 * rest of the screen. start puts the URL and title into the intent. onCreate shows the given
 * title, lets progress callbacks drive the bar, and loads the URL once the tunnel manager answers.
 * Back first walks the WebView's history, and onDestroy releases the tunnel binding before
 * destroying the WebView.
 */
package com.nortanex.androidutils.feature;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.nortanex.androidutils.page.TioActivity;
import com.nortanex.androidutils.widget.WtTitleBar;
import com.nortanex.demoshell.webview.PageListener;
import com.nortanex.demoshell.webview.PageListeners;

import java.util.Collections;

import app.net.TunnelProxyManager;

/**
 * In-app browser: a title bar (the given title, else the page's) above a WebView.
 */
public class TioBrowserActivity extends TioActivity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";

    public static void start(Context context, String url) {
        start(context, url, null);
    }

    public static void start(Context context, String url, String title) {
        // A null context or a null or empty URL opens nothing and gives no error.
        if (context == null || TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(context, TioBrowserActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        // Android requires a new task when starting an activity from a non-Activity context such
        // as the application.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private WtTitleBar titleBar;
    private ProgressBar progressBar;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new WtTitleBar(this);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // Height of 6 pixels, not dp, so the bar is thinner on dense screens.
        root.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6));
        webView = new WebView(this);
        // Zero height with weight 1 gives the WebView all the height left after the title bar and
        // progress bar.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        final String title = getIntent().getStringExtra(EXTRA_TITLE);
        // A non-null title wins; the page's own title is used only when none was passed.
        if (title != null) titleBar.setTitle(title);

        WebSettings settings = webView.getSettings();
        // Pages get JavaScript and DOM storage; without DOM storage, pages that use localStorage
        // fail.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        PageListeners.attach(webView, Collections.singletonList(new PageListener() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onProgress(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onTitleReceived(WebView view, String pageTitle) {
                // Reads the captured extra, so a caller's title is never replaced by the page
                // title.
                if (title == null && pageTitle != null) titleBar.setTitle(pageTitle);
            }
        }));
        // pages go through the WebView tunnel when one is ready; without it they load directly
        final String url = getIntent().getStringExtra(EXTRA_URL);
        // Both outcomes load the same URL, so the page always opens; the tunnel only changes how
        // it is fetched.
        TunnelProxyManager.getInstance().bindClient(this, false, new TunnelProxyManager.TunnelCallback() {
            @Override
            public void onReady(String tunnelName) {
                // Skips loading when the activity is already closing, since the answer can come
                // after the user leaves.
                if (!isFinishing()) webView.loadUrl(url);
            }

            @Override
            public void onError(String message) {
                if (!isFinishing()) webView.loadUrl(url);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back moves through the page history first and closes the activity only when there is
        // none.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinds before the WebView is destroyed, so no tunnel callback reaches a finished page.
        TunnelProxyManager.getInstance().unbindClient(this);
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
