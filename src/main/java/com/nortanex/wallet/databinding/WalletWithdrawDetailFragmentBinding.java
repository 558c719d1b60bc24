/*
 * Gives typed access to the withdraw detail fragment layout and to the WithdrawDetailFragment that
 * its expressions read. Three point images joined by two line views draw a three-step progress
 * track. llInfoContainer holds the record rows, and tivBankIcon shows the card icon. The runtime
 * builds a concrete subclass through inflate and hands every view to the protected constructor.
 * setFragment must be called before the bound expressions have a fragment to read.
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
 * Withdraw detail: three-step progress and the nine lines of the withdraw record.
 */
public abstract class WalletWithdrawDetailFragmentBinding extends ViewDataBinding {

    /**
     * First of the three step markers. ivPoint1, vLine1, ivPoint2, vLine2 and ivPoint3 form the
     * track in that order.
     */
    @NonNull
    public final android.widget.ImageView ivPoint1;
    @NonNull
    public final android.widget.ImageView ivPoint2;
    @NonNull
    public final android.widget.ImageView ivPoint3;
    /**
     * Parent of the record's text rows, so the whole block can be shown or hidden together.
     */
    @NonNull
    public final android.widget.LinearLayout llInfoContainer;
    /**
     * Uses the project's own image view type rather than a plain ImageView, so it can load the
     * icon directly.
     */
    @NonNull
    public final com.nortanex.androidutils.widget.imageview.TioImageView tivBankIcon;
    @NonNull
    public final android.widget.TextView textView6;
    @NonNull
    public final android.widget.TextView textView1;
    @NonNull
    public final android.widget.TextView textView2;
    @NonNull
    public final android.widget.TextView tvText1;
    @NonNull
    public final android.widget.TextView tvText2;
    @NonNull
    public final android.widget.TextView tvText3;
    @NonNull
    public final android.view.View vDivider;
    /**
     * Connector between the first and second step markers. vLine2 joins the second and third.
     */
    @NonNull
    public final android.view.View vLine1;
    @NonNull
    public final android.view.View vLine2;

    /**
     * Bindable variable the layout reads. It is null until setFragment runs.
     */
    @Bindable
    protected com.nortanex.wallet.feature.withdraw_detail.WithdrawDetailFragment fragment;

    protected WalletWithdrawDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivPoint1
        , android.widget.ImageView ivPoint2
        , android.widget.ImageView ivPoint3
        , android.widget.LinearLayout llInfoContainer
        , com.nortanex.androidutils.widget.imageview.TioImageView tivBankIcon
        , android.widget.TextView textView6
        , android.widget.TextView textView1
        , android.widget.TextView textView2
        , android.widget.TextView tvText1
        , android.widget.TextView tvText2
        , android.widget.TextView tvText3
        , android.view.View vDivider
        , android.view.View vLine1
        , android.view.View vLine2
    ) {
        // The superclass records the root and the observed field count. Each field below is then
        // assigned once and never reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPoint1 = ivPoint1;
        this.ivPoint2 = ivPoint2;
        this.ivPoint3 = ivPoint3;
        this.llInfoContainer = llInfoContainer;
        this.tivBankIcon = tivBankIcon;
        this.textView6 = textView6;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.tvText1 = tvText1;
        this.tvText2 = tvText2;
        this.tvText3 = tvText3;
        this.vDivider = vDivider;
        this.vLine1 = vLine1;
        this.vLine2 = vLine2;
    }

    /**
     * Implemented by the generated subclass. It accepts null.
     */
    public abstract void setFragment(@Nullable com.nortanex.wallet.feature.withdraw_detail.WithdrawDetailFragment fragment);

    @NonNull
    public static WalletWithdrawDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WalletWithdrawDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates wallet_withdraw_detail_fragment and returns its generated subclass.
        return ViewDataBinding.<WalletWithdrawDetailFragmentBinding>inflateInternal(inflater, R.layout.wallet_withdraw_detail_fragment, root, attachToRoot, component);
    }
}
