/*
 * Exposes the status bar frame, home title bar, refresh view and main content frame of layout
 * main_tab_fragment_container as public fields. The three-argument inflate fills in
 * DataBindingUtil's default component and calls the four-argument one, which inflates
 * R.layout.main_tab_fragment_container through ViewDataBinding.inflateInternal and returns the
 * concrete binding.
 */
package com.jalnetra.michat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnetra.michat.R;

/**
 * Discover tab: status bar, title bar, the applet page list and the web page container.
 */
public abstract class MainTabFragmentContainerBinding extends ViewDataBinding {
    @NonNull
    public final com.jalnetra.michat.widget.titlebar.HomeTitleBar homeTitleBar;
    /**
     * One of two FrameLayout fields, the other being statusBar, so the subclass must pass each
     * under its own parameter, since the types alone cannot tell them apart.
     */
    @NonNull
    public final android.widget.FrameLayout mainContent;
    @NonNull
    public final com.jalnetra.michat.widget.TioRefreshView refreshView;
    @NonNull
    public final android.widget.FrameLayout statusBar;

    /**
     * Parameters follow field order, homeTitleBar then mainContent, refreshView and statusBar,
     * which is not the order of their view ids in the subclass.
     */
    protected MainTabFragmentContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.jalnetra.michat.widget.titlebar.HomeTitleBar homeTitleBar
        , android.widget.FrameLayout mainContent
        , com.jalnetra.michat.widget.TioRefreshView refreshView
        , android.widget.FrameLayout statusBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeTitleBar = homeTitleBar;
        this.mainContent = mainContent;
        this.refreshView = refreshView;
        this.statusBar = statusBar;
    }

    @NonNull
    public static MainTabFragmentContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainTabFragmentContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MainTabFragmentContainerBinding>inflateInternal(inflater, R.layout.main_tab_fragment_container, root, attachToRoot, component);
    }
}
