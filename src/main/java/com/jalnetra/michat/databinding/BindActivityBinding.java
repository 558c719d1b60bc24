/*
 * Exposes the bind_activity layout's title bar, icon, account text and confirm button as final
 * fields, with static inflate methods that build the binding. The four-argument inflate calls
 * inflateInternal with R.layout.bind_activity. The concrete binding it yields collects the four
 * views by id and passes them through the protected constructor in the order titleBar, ivBind,
 * tvAccount, btConfirm.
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
 * Bound phone or email screen: icon, the bound value and a confirm button.
 */
public abstract class BindActivityBinding extends ViewDataBinding {
    @NonNull
    public final com.nortanex.androidutils.widget.WtTitleBar titleBar;

    /**
     * Set once in the constructor. The binding never assigns an image to it, so callers fill it
     * themselves.
     */
    @NonNull
    public final android.widget.ImageView ivBind;

    /**
     * The binding writes no text here, because no variables exist, so the screen's code must set
     * the account value itself.
     */
    @NonNull
    public final android.widget.TextView tvAccount;

    @NonNull
    public final android.widget.Button btConfirm;

    protected BindActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.nortanex.androidutils.widget.WtTitleBar titleBar
        , android.widget.ImageView ivBind
        , android.widget.TextView tvAccount
        , android.widget.Button btConfirm
    ) {
        // The base class receives the local field count that the subclass passes, which is 0,
        // meaning no observables.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.ivBind = ivBind;
        this.tvAccount = tvAccount;
        this.btConfirm = btConfirm;
    }

    @NonNull
    public static BindActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so callers without one can still inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BindActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout, then casts the result to this type, so the layout
        // id must belong to this binding.
        return ViewDataBinding.<BindActivityBinding>inflateInternal(inflater, R.layout.bind_activity, root, attachToRoot, component);
    }
}
