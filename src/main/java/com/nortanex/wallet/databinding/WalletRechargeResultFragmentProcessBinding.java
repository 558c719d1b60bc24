/*
 * Exposes eleven views of the recharge progress layout as final fields and carries a bindable
 * fragment reference for the layout's variable. A concrete subclass passes the views to the
 * constructor and implements setFragment. Callers get an instance through inflate, which resolves
 * the layout resource and returns the binding typed as this class.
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
 * Recharge in progress: the amount, three step points with their lines, the progress and result texts.
 */
public abstract class WalletRechargeResultFragmentProcessBinding extends ViewDataBinding {

    /**
     * Every view field is assigned exactly once, in the constructor, in parameter order. Swapping
     * two TextView parameters would still compile but would put the wrong view in a field.
     */
    @NonNull
    public final android.widget.TextView actionButton;
    @NonNull
    public final android.widget.TextView tvMoneyTxt;
    @NonNull
    public final android.widget.TextView cancelButton;
    @NonNull
    public final android.widget.TextView closeButton;
    @NonNull
    public final android.widget.TextView closeIcon;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView messageText;
    @NonNull
    public final android.widget.TextView progressText;
    @NonNull
    public final android.widget.TextView retryButton;
    /**
     * retryIcon and detailText are typed as plain View, so only View methods are available on them
     * without a cast.
     */
    @NonNull
    public final android.view.View retryIcon;
    @NonNull
    public final android.view.View detailText;

    @Bindable
    protected com.nortanex.wallet.feature.recharge_result.fragment.ProcessFragment mFragment;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields it must track. The views
     * arrive already found, so this constructor performs no lookups.
     */
    protected WalletRechargeResultFragmentProcessBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView actionButton
        , android.widget.TextView tvMoneyTxt
        , android.widget.TextView cancelButton
        , android.widget.TextView closeButton
        , android.widget.TextView closeIcon
        , android.widget.TextView titleText
        , android.widget.TextView messageText
        , android.widget.TextView progressText
        , android.widget.TextView retryButton
        , android.view.View retryIcon
        , android.view.View detailText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.tvMoneyTxt = tvMoneyTxt;
        this.cancelButton = cancelButton;
        this.closeButton = closeButton;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
        this.messageText = messageText;
        this.progressText = progressText;
        this.retryButton = retryButton;
        this.retryIcon = retryIcon;
        this.detailText = detailText;
    }

    /**
     * The subclass supplies the body. The annotation permits null, so callers may pass no
     * fragment.
     */
    public abstract void setFragment(@Nullable com.nortanex.wallet.feature.recharge_result.fragment.ProcessFragment fragment);

    /**
     * Delegates with DataBindingUtil.getDefaultComponent() as the component. The result is never
     * null per the annotation.
     */
    @NonNull
    public static WalletRechargeResultFragmentProcessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates R.layout.wallet_recharge_result_fragment_process and returns the
     * binding for that layout. The type argument only fixes the static return type.
     */
    @NonNull
    @Deprecated
    public static WalletRechargeResultFragmentProcessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WalletRechargeResultFragmentProcessBinding>inflateInternal(inflater, R.layout.wallet_recharge_result_fragment_process, root, attachToRoot, component);
    }
}
