/*
 * Passes WebView title and load-progress events to every PageListener in a shared list, and shows
 * JavaScript alerts as native dialogs. The list is stored by reference, so listeners its owner
 * adds later also get events.
 */
package com.nortanex.demoshell.webview;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

class ChromeListenerAdapter extends WebChromeClient {

    private List<PageListener> mListeners;

    ChromeListenerAdapter(List<PageListener> listeners) {
        mListeners = listeners;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        for (PageListener listener : mListeners) {
            listener.onTitleReceived(view, title);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setMessage(message).setPositiveButton("", null);
        builder.setCancelable(true);
        builder.create().show();
        // The result is confirmed as soon as the dialog is shown, so the page's script resumes
        // without waiting for the user. Returning true stops the WebView's own alert handling.
        result.confirm();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Values outside 0 to 100 are dropped, so listeners only ever see a valid percentage.
        if (newProgress < 0 || newProgress > 100) {
            return;
        }
        for (PageListener listener : mListeners) {
            listener.onProgress(view, newProgress);
        }
    }
}
