/*
 * Exposes three views of layout tio_friend_fragment as public final fields, set once by the
 * protected constructor from views the concrete class looked up. The static inflate methods create
 * the layout and return its binding.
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
 * Contacts tab: title bar and the friend and group list.
 */
public abstract class TioFriendFragmentBinding extends ViewDataBinding {
    @NonNull
    public final com.jalnetra.michat.widget.titlebar.HomeTitleBar homeTitleBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.FrameLayout statusBar;

    /**
     * Parameter order is homeTitleBar, recyclerView, statusBar; the concrete class must pass its
     * views in that order, even though it maps them in another.
     */
    protected TioFriendFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.jalnetra.michat.widget.titlebar.HomeTitleBar homeTitleBar
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.FrameLayout statusBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeTitleBar = homeTitleBar;
        this.recyclerView = recyclerView;
        this.statusBar = statusBar;
    }

    @NonNull
    public static TioFriendFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which is null unless registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TioFriendFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Setting attachToRoot to true adds the inflated tree to root, as LayoutInflater does.
        return ViewDataBinding.<TioFriendFragmentBinding>inflateInternal(inflater, R.layout.tio_friend_fragment, root, attachToRoot, component);
    }
}
