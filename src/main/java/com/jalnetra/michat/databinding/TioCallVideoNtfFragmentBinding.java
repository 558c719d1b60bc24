/*
 * Binding type for layout tio_call_video_ntf_fragment that carries no views. The two static
 * inflate methods produce it, and its constructor simply hands its arguments to ViewDataBinding.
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
 * Binding of layout tio_call_video_ntf_fragment, which only the app mapper names: no views bound, no variables.
 */
public abstract class TioCallVideoNtfFragmentBinding extends ViewDataBinding {


    protected TioCallVideoNtfFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        // The concrete class passes 0 here, so ViewDataBinding tracks no observable fields.
        super(_bindingComponent, _root, _localFieldCount);

    }

    @NonNull
    public static TioCallVideoNtfFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component from DataBindingUtil, null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TioCallVideoNtfFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which binding comes back; attachToRoot behaves as in LayoutInflater.
        return ViewDataBinding.<TioCallVideoNtfFragmentBinding>inflateInternal(inflater, R.layout.tio_call_video_ntf_fragment, root, attachToRoot, component);
    }
}
