/*
 * Wraps layout header_share_group_recent without exposing any child view, so callers reach only
 * its root through the binding. The three-argument inflate passes DataBindingUtil's default
 * component to the four-argument one, which inflates the layout with
 * ViewDataBinding.inflateInternal.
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
 * Heading above the recent chats of the share-a-group-card screen.
 */
public abstract class HeaderShareGroupRecentBinding extends ViewDataBinding {


    protected HeaderShareGroupRecentBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        // Only forwards to the parent; with no view fields, there is nothing else to set.
        super(_bindingComponent, _root, _localFieldCount);

    }

    @NonNull
    public static HeaderShareGroupRecentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderShareGroupRecentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HeaderShareGroupRecentBinding>inflateInternal(inflater, R.layout.header_share_group_recent, root, attachToRoot, component);
    }
}
