/*
 * Gives typed access to four views of layout tio_chat_fragment. The protected constructor stores
 * the views that the concrete class pulled out of the inflated tree into public final fields, and
 * the static inflate methods create that layout and return its binding.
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
 * Chats tab: title bar and the conversation list.
 */
public abstract class TioChatFragmentBinding extends ViewDataBinding {
    /**
     * Filled once in the constructor from the mapped views, and final, so callers keep the same
     * view for the life of the binding.
     */
    @NonNull
    public final android.widget.TextView emptyView;
    @NonNull
    public final com.jalnetra.michat.widget.titlebar.HomeTitleBar homeTitleBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.FrameLayout statusBar;

    protected TioChatFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView emptyView
        , com.jalnetra.michat.widget.titlebar.HomeTitleBar homeTitleBar
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.FrameLayout statusBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.homeTitleBar = homeTitleBar;
        this.recyclerView = recyclerView;
        this.statusBar = statusBar;
    }

    @NonNull
    public static TioChatFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which is null unless one was
        // registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TioChatFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The concrete binding returned for this layout is chosen by the app's mapper, based on
        // the layout id.
        return ViewDataBinding.<TioChatFragmentBinding>inflateInternal(inflater, R.layout.tio_chat_fragment, root, attachToRoot, component);
    }
}
