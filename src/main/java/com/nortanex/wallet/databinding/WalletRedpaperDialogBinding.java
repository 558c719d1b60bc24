/*
 * Wraps the notice dialog layout with two typed text fields and static inflate methods. No
 * bindable variable exists, so callers set the title and message text on the fields directly.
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
 * Red packet notice dialog: a title and a message.
 */
public abstract class WalletRedpaperDialogBinding extends ViewDataBinding {

    /**
     * Both fields are final and assigned only by the constructor.
     */
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvMessage;

    /**
     * tvTitle comes before tvMessage. Swapping the arguments compiles, but the fields would then
     * hold each other's views.
     */
    protected WalletRedpaperDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvTitle
        , android.widget.TextView tvMessage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
    }

    /**
     * Delegates using DataBindingUtil.getDefaultComponent().
     */
    @NonNull
    public static WalletRedpaperDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.wallet_redpaper_dialog through inflateInternal.
     */
    @NonNull
    @Deprecated
    public static WalletRedpaperDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WalletRedpaperDialogBinding>inflateInternal(inflater, R.layout.wallet_redpaper_dialog, root, attachToRoot, component);
    }
}
