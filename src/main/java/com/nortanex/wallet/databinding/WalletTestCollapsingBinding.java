/*
 * Gives typed access to the wallet_test_collapsing layout, which exposes no view fields, so the
 * binding carries only its root view. Callers use the three-argument inflate, which forwards to
 * the four-argument form with the default binding component.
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
 * Collapsing-toolbar test layout; no views are bound.
 */
public abstract class WalletTestCollapsingBinding extends ViewDataBinding {


    protected WalletTestCollapsingBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static WalletTestCollapsingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WalletTestCollapsingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the generated concrete subclass bound to
        // it.
        return ViewDataBinding.<WalletTestCollapsingBinding>inflateInternal(inflater, R.layout.wallet_test_collapsing, root, attachToRoot, component);
    }
}
