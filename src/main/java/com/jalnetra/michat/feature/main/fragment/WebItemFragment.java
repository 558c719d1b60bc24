/*
 * Builds a title row and a web view in code and loads url and title into them. The fields can be
 * set before the view exists, because onViewCreated loads them, or changed later through reload.
 * onPageResume and onPagePause pass the owner's lifecycle on to the web view, and onDestroyView
 * destroys it.
 */
package com.jalnetra.michat.feature.main.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalnetra.michat.R;

/**
 * One discover page shown in a web view, with a title row whose close button calls the listener
 * given by the discover tab.
 */
public class WebItemFragment extends Fragment {
    public String url;
    public String title;

    /**
     * May be null, in which case the close button does nothing.
     */
    private final View.OnClickListener closeListener;
    private WebView webView;
    private TextView titleView;

    /**
     * The no-argument form lets the fragment manager recreate the fragment; a copy built that way
     * has no close listener.
     */
    public WebItemFragment() {
        this(null);
    }

    public WebItemFragment(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleRow = new LinearLayout(inflater.getContext());
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(inflater.getContext());
        titleView.setPadding(24, 24, 24, 24);
        // Width 0 with weight 1 lets the title take all the width the close button leaves.
        titleRow.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView closeView = new TextView(inflater.getContext());
        closeView.setId(R.id.web_item_close);
        closeView.setText(R.string.browser_close);
        closeView.setPadding(24, 24, 24, 24);
        closeView.setOnClickListener(this::onCloseClick);
        titleRow.addView(closeView);
        root.addView(titleRow);

        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // Height 0 with weight 1 makes the page fill all the space below the title row.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        load();
    }

    private void onCloseClick(View v) {
        if (closeListener != null) closeListener.onClick(v);
    }

    private void load() {
        // Both views are null before onCreateView, so calls made earlier only store the fields for
        // onViewCreated. A null url leaves the current page in place.
        if (titleView != null) titleView.setText(title);
        if (webView != null && url != null) webView.loadUrl(url);
    }

    /**
     * Replaces the page shown, keeping this fragment.
     */
    public void reload(String url, String title) {
        this.url = url;
        this.title = title;
        load();
    }

    public void onPageResume() {
        if (webView != null) webView.onResume();
    }

    public void onPagePause() {
        if (webView != null) webView.onPause();
    }

    @Override
    public void onDestroyView() {
        if (webView != null) webView.destroy();
        // Nulled so that later onPageResume or onPagePause calls do nothing.
        webView = null;
        super.onDestroyView();
    }
}
