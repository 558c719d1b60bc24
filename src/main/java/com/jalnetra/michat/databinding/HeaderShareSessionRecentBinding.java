/*
 * Provides a view-less binding for layout header_share_session_recent: it declares no fields and
 * only adds two static inflate methods. The three-argument one supplies DataBindingUtil's default
 * component and calls the four-argument one, which inflates R.layout.header_share_session_recent
 * via ViewDataBinding.inflateInternal.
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
 * Heading above the recent chats of the share and forward screens.
 */
public abstract class HeaderShareSessionRecentBinding extends ViewDataBinding {


    protected HeaderShareSessionRecentBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);

    }

    @NonNull
    public static HeaderShareSessionRecentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderShareSessionRecentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The returned binding is the concrete subclass chosen for this layout, cast to this
        // abstract type.
        return ViewDataBinding.<HeaderShareSessionRecentBinding>inflateInternal(inflater, R.layout.header_share_session_recent, root, attachToRoot, component);
    }
}
