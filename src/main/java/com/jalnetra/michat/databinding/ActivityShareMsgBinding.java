/*
 * Exposes the input box and frame container of the activity_share_msg layout as final public
 * fields. It also supplies the two static inflate overloads that create the binding. The shorter
 * one adds the default component. The longer one calls inflateInternal with
 * R.layout.activity_share_msg, and the concrete binding made there supplies the matched views
 * through the protected constructor.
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
 * Forward screen: search box and the fragment container.
 */
public abstract class ActivityShareMsgBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText etInput;
    @NonNull
    public final android.widget.FrameLayout frameLayout;

    protected ActivityShareMsgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etInput
        , android.widget.FrameLayout frameLayout
    ) {
        // A local field count of 0, as the subclass passes, means the base class watches no
        // observables for this layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.etInput = etInput;
        this.frameLayout = frameLayout;
    }

    @NonNull
    public static ActivityShareMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShareMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityShareMsgBinding>inflateInternal(inflater, R.layout.activity_share_msg, root, attachToRoot, component);
    }
}
