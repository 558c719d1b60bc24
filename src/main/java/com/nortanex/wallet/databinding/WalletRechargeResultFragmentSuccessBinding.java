/*
 * Declares the views of the recharge success layout and the bindable SuccessFragment it shows. It
 * also inflates that layout into a binding instance. The two inflate overloads differ only in the
 * binding component: the shorter one uses the library's default component.
 */
package com.nortanex.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.nortanex.wallet.R;

public abstract class WalletRechargeResultFragmentSuccessBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView amountText;
    @NonNull
    public final android.widget.TextView confirmButton;
    @NonNull
    public final android.widget.TextView unitText;
    @NonNull
    public final android.widget.TextView successText;
    @Bindable
    protected com.nortanex.wallet.feature.recharge_result.fragment.SuccessFragment mFragment;

    /**
     * _localFieldCount sets how many observables a subclass may register; each view comes in as a
     * separate argument and is assigned by name.
     */
    protected WalletRechargeResultFragmentSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView amountText
        , android.widget.TextView confirmButton
        , android.widget.TextView unitText
        , android.widget.TextView successText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountText = amountText;
        this.confirmButton = confirmButton;
        this.unitText = unitText;
        this.successText = successText;
    }

    public abstract void setFragment(@Nullable com.nortanex.wallet.feature.recharge_result.fragment.SuccessFragment Fragment);

    @NonNull
    public static WalletRechargeResultFragmentSuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WalletRechargeResultFragmentSuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast depends on wallet_recharge_result_fragment_success being a data binding layout
        // that produces this type.
        return (WalletRechargeResultFragmentSuccessBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.wallet_recharge_result_fragment_success, root, attachToRoot, bindingComponent);
    }

}
