/*
 * Holds typed references to the two frame layouts of the recharge result activity layout, so
 * callers reach them without looking views up by id. Both static inflate overloads end in one
 * inflateInternal call. The three-argument form only adds the default binding component.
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
 * Recharge result page: a status bar spacer and the container of the result fragment.
 */
public abstract class WalletRechargeResultActivityBinding extends ViewDataBinding {

    /**
     * Final and non-null. Only the constructor assigns it, from the view a subclass found in the
     * inflated layout.
     */
    @NonNull
    public final android.widget.FrameLayout flContainer;
    @NonNull
    public final android.widget.FrameLayout statusBar;

    protected WalletRechargeResultActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout flContainer
        , android.widget.FrameLayout statusBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
        this.statusBar = statusBar;
    }

    /**
     * Takes its component from DataBindingUtil.getDefaultComponent(), so a component registered
     * there applies here too. With attachToRoot true, the inflated root is added to root.
     */
    @NonNull
    public static WalletRechargeResultActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The overload to use only when an explicit component must be passed. The generic argument
     * only types the return value for R.layout.wallet_recharge_result_activity.
     */
    @NonNull
    @Deprecated
    public static WalletRechargeResultActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WalletRechargeResultActivityBinding>inflateInternal(inflater, R.layout.wallet_recharge_result_activity, root, attachToRoot, component);
    }
}
