/*
 * Declares the views of the wallet_withdraw_result_fragment layout as public final fields and
 * holds one bindable WithdrawFragment variable that subclasses write through setFragment. The
 * static inflate overloads inflate that layout through ViewDataBinding.inflateInternal and return
 * the binding for it. One overload supplies DataBindingUtil's default component, and the other
 * takes a component from the caller.
 */
package com.nortanex.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.wallet.R;
import com.nortanex.wallet.feature.withdraw_result.WithdrawFragment;

public abstract class WalletWithdrawResultFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnConfirm;
    @NonNull
    public final TioImageView ivBankIcon;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final TextView tvAccount;
    @NonNull
    public final TextView tvBankCode;
    @NonNull
    public final TextView tvBankName;
    // variables
    @Bindable
    protected WithdrawFragment mFragment;
    @NonNull
    public final TextView tvRemark;
    @NonNull
    public final LinearLayout llInfoContainer;

    /**
     * Subclasses must pass views in this parameter order, which differs from the field order;
     * _localFieldCount is the number of observable slots the subclass registers.
     */
    protected WalletWithdrawResultFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TioImageView ivBankIcon
            , ImageView ivBg
            , LinearLayout llInfoContainer
            , TextView tvAccount
            , TextView tvBankCode
            , TextView tvBankName
            , TextView tvRemark
            , TextView btnConfirm
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBankIcon = ivBankIcon;
        this.ivBg = ivBg;
        this.llInfoContainer = llInfoContainer;
        this.tvAccount = tvAccount;
        this.tvBankCode = tvBankCode;
        this.tvBankName = tvBankName;
        this.tvRemark = tvRemark;
        this.btnConfirm = btnConfirm;
    }

    /**
     * Passes the default component from DataBindingUtil; attachToRoot decides whether the inflated
     * view is added to root.
     */
    public static WalletWithdrawResultFragmentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WalletWithdrawResultFragmentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates wallet_withdraw_result_fragment and returns its binding cast to this type; the
        // component argument lets a caller replace the default one.
        return ViewDataBinding.<WalletWithdrawResultFragmentBinding>inflateInternal(inflater, R.layout.wallet_withdraw_result_fragment, root, attachToRoot, component);
    }

    /**
     * Subclasses store the fragment here and schedule the rebind that reads its fields.
     */
    public abstract void setFragment(@Nullable WithdrawFragment Fragment);

}
