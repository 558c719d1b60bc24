/*
 * Declares the view fields and the bindable FailedFragment for the failed recharge-result layout,
 * and leaves the setter to the concrete binding. The static inflate overloads inflate that layout
 * and return it typed as this class. The three-argument overload delegates to the deprecated
 * four-argument one with the default binding component.
 */
package com.nortanex.wallet.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class WalletRechargeResultFragmentFailedBinding extends ViewDataBinding {

    // views
    public final android.widget.TextView tvFailed;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvRetry;
    public final android.widget.TextView tvDesc;
    public final android.widget.TextView tvHint;
    // variables
    @Bindable
    protected com.nortanex.wallet.feature.recharge_result.fragment.FailedFragment mFragment;

    protected WalletRechargeResultFragmentFailedBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView tvFailed
        , android.widget.TextView tvTitle
        , android.widget.TextView tvRetry
        , android.widget.TextView tvDesc
        , android.widget.TextView tvHint
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvFailed = tvFailed;
        this.tvTitle = tvTitle;
        this.tvRetry = tvRetry;
        this.tvDesc = tvDesc;
        this.tvHint = tvHint;
    }

    public abstract void setFragment(@Nullable com.nortanex.wallet.feature.recharge_result.fragment.FailedFragment Fragment);

    /**
     * Inflates with the default binding component. Here root is marked non-null, unlike in the
     * four-argument overload.
     */
    @NonNull
    public static WalletRechargeResultFragmentFailedBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the failed-result layout by resource id and casts the result. The cast holds only
     * if that layout yields this binding class.
     */
    @NonNull
    @Deprecated
    public static WalletRechargeResultFragmentFailedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (WalletRechargeResultFragmentFailedBinding) ViewDataBinding.inflateInternal(inflater, com.nortanex.wallet.R.layout.wallet_recharge_result_fragment_failed, root, attachToRoot, bindingComponent);
    }
}
