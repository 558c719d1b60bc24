/*
 * Exposes the status bar frame, the title bar and the fragment container of the send page layout,
 * plus a bindable activity reference. A subclass passes the three views to the constructor and
 * implements setActivity. The static inflate methods resolve R.layout.wallet_redpaper_activity and
 * return the binding typed as this class.
 */
package com.nortanex.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nortanex.wallet.R;

/**
 * Send red packet page: title bar and the container of the packet form fragment.
 */
public abstract class WalletRedpaperActivityBinding extends ViewDataBinding {

    /**
     * All three view fields are final and set only in the constructor. The annotation promises
     * they are non-null.
     */
    @NonNull
    public final android.widget.FrameLayout statusBar;
    @NonNull
    public final com.nortanex.androidutils.widget.WtTitleBar titleBar;
    @NonNull
    public final android.widget.FrameLayout flContainer;

    @Bindable
    protected com.nortanex.wallet.feature.redpaper.RedPaperActivity activity;

    protected WalletRedpaperActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout statusBar
        , com.nortanex.androidutils.widget.WtTitleBar titleBar
        , android.widget.FrameLayout flContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusBar = statusBar;
        this.titleBar = titleBar;
        this.flContainer = flContainer;
    }

    /**
     * Nullable per the annotation. The implementing subclass decides how the reference is used.
     */
    public abstract void setActivity(@Nullable com.nortanex.wallet.feature.redpaper.RedPaperActivity activity);

    /**
     * Uses DataBindingUtil.getDefaultComponent() and delegates to the explicit-component overload.
     */
    @NonNull
    public static WalletRedpaperActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates through inflateInternal. The type argument only fixes the static return type.
     */
    @NonNull
    @Deprecated
    public static WalletRedpaperActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WalletRedpaperActivityBinding>inflateInternal(inflater, R.layout.wallet_redpaper_activity, root, attachToRoot, component);
    }
}
