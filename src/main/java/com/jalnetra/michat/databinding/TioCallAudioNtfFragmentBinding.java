/*
 * Binding type for layout tio_call_audio_ntf_fragment that exposes no views. Callers get it
 * through the static inflate methods, and the constructor only forwards to ViewDataBinding.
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
 * Binding of layout tio_call_audio_ntf_fragment, which only the app mapper names: no views bound, no variables.
 */
public abstract class TioCallAudioNtfFragmentBinding extends ViewDataBinding {


    protected TioCallAudioNtfFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        // _localFieldCount is the number of observable slots; the concrete class passes 0.
        super(_bindingComponent, _root, _localFieldCount);

    }

    @NonNull
    public static TioCallAudioNtfFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil, which is null unless
        // setDefaultComponent was called.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TioCallAudioNtfFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root, as LayoutInflater does.
        return ViewDataBinding.<TioCallAudioNtfFragmentBinding>inflateInternal(inflater, R.layout.tio_call_audio_ntf_fragment, root, attachToRoot, component);
    }
}
