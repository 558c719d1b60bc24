/*
 * Abstract binding for the at-member picker layout. A WtTitleBar and a RecyclerView are exposed as
 * final fields that ActivityAtBindingImpl fills, and static helpers inflate the layout.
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
 * @-member picker: title bar and the member list.
 */
public abstract class ActivityAtBinding extends ViewDataBinding {
    @NonNull
    public final com.nortanex.androidutils.widget.WtTitleBar titleBar;
    /**
     * Only the list view itself; no adapter or layout manager is set here.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Takes titleBar, then recyclerView, matching Impl slots 1 and 2.
     */
    protected ActivityAtBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.nortanex.androidutils.widget.WtTitleBar titleBar
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityAtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_at; a null root gives unattached views, and attachToRoot true
        // adds them to root.
        return ViewDataBinding.<ActivityAtBinding>inflateInternal(inflater, R.layout.activity_at, root, attachToRoot, component);
    }
}
