/*
 * Gives typed access to the withdraw result activity layout: a status-bar spacer, the title bar
 * and a FrameLayout that hosts the result fragment. There are no bindable variables. The activity
 * inflates this binding and commits its fragment into flContainer.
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
 * Withdraw result page: title bar and the container of the result fragment.
 */
public abstract class WalletWithdrawResultActivityBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout flContainer;
    @NonNull
    public final android.widget.FrameLayout statusBar;
    @NonNull
    public final com.nortanex.androidutils.widget.WtTitleBar titleBar;

    protected WalletWithdrawResultActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout flContainer
        , android.widget.FrameLayout statusBar
        , com.nortanex.androidutils.widget.WtTitleBar titleBar
    ) {
        // The superclass records the root view. The three view references are then fixed for the
        // binding's lifetime.
        super(_bindingComponent, _root, _localFieldCount);
        // Receives the result fragment through a fragment transaction.
        this.flContainer = flContainer;
        this.statusBar = statusBar;
        this.titleBar = titleBar;
    }

    @NonNull
    public static WalletWithdrawResultActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WalletWithdrawResultActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates wallet_withdraw_result_activity and returns its generated subclass.
        return ViewDataBinding.<WalletWithdrawResultActivityBinding>inflateInternal(inflater, R.layout.wallet_withdraw_result_activity, root, attachToRoot, component);
    }
}
