/*
 * Holds typed references to the views of the withdraw layout and to the WithdrawActivity that the
 * layout's expressions call into. inflate loads wallet_withdraw_activity, and the data-binding
 * runtime builds a concrete subclass that passes each view found in the hierarchy to the protected
 * constructor. The view fields are then fixed for the life of the binding. The activity variable
 * is separate: it stays null until setActivity is called, so handlers wired in the layout have no
 * target before that call.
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
 * Withdraw page: amount with clear and withdraw-all, note, and the withdraw button.
 */
public abstract class WalletWithdrawActivityBinding extends ViewDataBinding {

    /**
     * Amount input. clearView and withdrawAllView act on it from the layout's click handlers.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText amountEdit;
    @NonNull
    public final android.widget.ImageView clearView;
    @NonNull
    public final android.widget.FrameLayout statusBar;
    @NonNull
    public final com.nortanex.androidutils.widget.WtTitleBar titleBar;
    @NonNull
    public final android.widget.TextView withdrawAllView;
    @NonNull
    public final android.widget.TextView tvTipRmb;
    @NonNull
    public final android.widget.TextView tvTipWithdraw;
    @NonNull
    public final android.widget.TextView withdrawButton;
    @NonNull
    public final android.widget.TextView noteEdit;
    @NonNull
    public final android.view.View vBgGray;
    @NonNull
    public final android.view.View vBgWhite;
    @NonNull
    public final android.view.View vLineGray;

    /**
     * Bindable variable read by the layout's expressions. It is protected, so it changes only
     * through setActivity, which the generated subclass implements to push the new value into the
     * bound views.
     */
    @Bindable
    protected com.nortanex.wallet.feature.withdraw.WithdrawActivity activity;

    protected WalletWithdrawActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatEditText amountEdit
        , android.widget.ImageView clearView
        , android.widget.FrameLayout statusBar
        , com.nortanex.androidutils.widget.WtTitleBar titleBar
        , android.widget.TextView withdrawAllView
        , android.widget.TextView tvTipRmb
        , android.widget.TextView tvTipWithdraw
        , android.widget.TextView withdrawButton
        , android.widget.TextView noteEdit
        , android.view.View vBgGray
        , android.view.View vBgWhite
        , android.view.View vLineGray
    ) {
        // The superclass records the root and the number of observed local fields before any view
        // reference is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.amountEdit = amountEdit;
        this.clearView = clearView;
        this.statusBar = statusBar;
        this.titleBar = titleBar;
        this.withdrawAllView = withdrawAllView;
        this.tvTipRmb = tvTipRmb;
        this.tvTipWithdraw = tvTipWithdraw;
        this.withdrawButton = withdrawButton;
        this.noteEdit = noteEdit;
        this.vBgGray = vBgGray;
        this.vBgWhite = vBgWhite;
        this.vLineGray = vLineGray;
    }

    /**
     * Accepts null, which leaves the layout's expressions with no activity to call.
     */
    public abstract void setActivity(@Nullable com.nortanex.wallet.feature.withdraw.WithdrawActivity activity);

    @NonNull
    public static WalletWithdrawActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component, so this matches the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WalletWithdrawActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which XML is inflated, and the generated subclass for that layout is
        // returned.
        return ViewDataBinding.<WalletWithdrawActivityBinding>inflateInternal(inflater, R.layout.wallet_withdraw_activity, root, attachToRoot, component);
    }
}
