/*
 * Declares the views of the account page and the activity variable they read. The Impl subclass
 * finds the views and binds AccountActivity's fields into them. Callers hand the activity in
 * through setActivity.
 */
package com.nortanex.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.nortanex.wallet.feature.account.AccountActivity;

/**
 * Wallet account page: wallet name, id and balance bound to the activity's fields, and the
 * real-name and phone status lines.
 */
public abstract class WalletAccountActivityBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout statusBarLayout;
    @NonNull
    public final com.nortanex.androidutils.widget.WtTitleBar titleBar;
    @NonNull
    public final android.widget.TextView walletNameText;
    @NonNull
    public final android.widget.TextView walletIdText;
    @NonNull
    public final android.widget.TextView balanceText;
    @NonNull
    public final android.widget.TextView authStatusText;
    @NonNull
    public final android.widget.TextView phoneStatusText;

    /**
     * Kept here so the subclass can read it when binding; it changes only through setActivity.
     */
    @Bindable
    protected AccountActivity mActivity;

    /**
     * Views are assigned in parameter order, and the five TextViews share one type. Passing them
     * in the wrong order compiles but fills the wrong text views. _localFieldCount tells the base
     * class how many observable fields the subclass watches.
     */
    protected WalletAccountActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout statusBarLayout
        , com.nortanex.androidutils.widget.WtTitleBar titleBar
        , android.widget.TextView walletNameText
        , android.widget.TextView walletIdText
        , android.widget.TextView balanceText
        , android.widget.TextView authStatusText
        , android.widget.TextView phoneStatusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusBarLayout = statusBarLayout;
        this.titleBar = titleBar;
        this.walletNameText = walletNameText;
        this.walletIdText = walletIdText;
        this.balanceText = balanceText;
        this.authStatusText = authStatusText;
        this.phoneStatusText = phoneStatusText;
    }

    public abstract void setActivity(@Nullable AccountActivity activity);
}
