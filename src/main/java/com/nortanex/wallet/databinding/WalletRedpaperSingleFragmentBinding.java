/*
 * Exposes fifteen views of the normal group packet layout: three input fields, three row
 * containers and nine text views. It also carries a bindable reference named singleFragment. A
 * subclass passes the views in the constructor's order and implements setSingleFragment. inflate
 * resolves R.layout.wallet_redpaper_single_fragment and returns the binding typed as this class.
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
 * Normal group red packet: amount each, count, greeting, the total shown large and the send button.
 */
public abstract class WalletRedpaperSingleFragmentBinding extends ViewDataBinding {

    /**
     * The inputs are typed as EditText, so the entered values can be read or watched through these
     * fields.
     */
    @NonNull
    public final android.widget.EditText amountEditText;
    @NonNull
    public final android.widget.EditText giftEditText;
    @NonNull
    public final android.widget.EditText moneyEditText;
    @NonNull
    public final android.widget.RelativeLayout rlAmount;
    @NonNull
    public final android.widget.RelativeLayout rlGift;
    @NonNull
    public final android.widget.RelativeLayout rlMoney;
    @NonNull
    public final android.widget.TextView tvAmount;
    @NonNull
    public final android.widget.TextView tvGe;
    @NonNull
    public final android.widget.TextView tvGift;
    @NonNull
    public final android.widget.TextView tvMoney;
    /**
     * displayTextView and submitTextView are plain TextViews. Any click handling has to be
     * attached by the caller.
     */
    @NonNull
    public final android.widget.TextView displayTextView;
    @NonNull
    public final android.widget.TextView tvMoneySymbol;
    @NonNull
    public final android.widget.TextView submitTextView;
    @NonNull
    public final android.widget.TextView tvTip;
    @NonNull
    public final android.widget.TextView tvYuan;

    /**
     * Unlike the sibling fragment bindings, this field has no m prefix, and its setter is
     * setSingleFragment rather than setFragment. Callers must use that name.
     */
    @Bindable
    protected com.nortanex.wallet.feature.redpaper.feature.single.SingleFragment singleFragment;

    /**
     * Fifteen views in a fixed order. Because many parameters share a type, a swap compiles and
     * puts a view in the wrong field.
     */
    protected WalletRedpaperSingleFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText amountEditText
        , android.widget.EditText giftEditText
        , android.widget.EditText moneyEditText
        , android.widget.RelativeLayout rlAmount
        , android.widget.RelativeLayout rlGift
        , android.widget.RelativeLayout rlMoney
        , android.widget.TextView tvAmount
        , android.widget.TextView tvGe
        , android.widget.TextView tvGift
        , android.widget.TextView tvMoney
        , android.widget.TextView displayTextView
        , android.widget.TextView tvMoneySymbol
        , android.widget.TextView submitTextView
        , android.widget.TextView tvTip
        , android.widget.TextView tvYuan
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountEditText = amountEditText;
        this.giftEditText = giftEditText;
        this.moneyEditText = moneyEditText;
        this.rlAmount = rlAmount;
        this.rlGift = rlGift;
        this.rlMoney = rlMoney;
        this.tvAmount = tvAmount;
        this.tvGe = tvGe;
        this.tvGift = tvGift;
        this.tvMoney = tvMoney;
        this.displayTextView = displayTextView;
        this.tvMoneySymbol = tvMoneySymbol;
        this.submitTextView = submitTextView;
        this.tvTip = tvTip;
        this.tvYuan = tvYuan;
    }

    /**
     * Nullable per the annotation. The subclass provides the body.
     */
    public abstract void setSingleFragment(@Nullable com.nortanex.wallet.feature.redpaper.feature.single.SingleFragment singleFragment);

    /**
     * Delegates with DataBindingUtil.getDefaultComponent() as the component.
     */
    @NonNull
    public static WalletRedpaperSingleFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.wallet_redpaper_single_fragment through inflateInternal. The type argument
     * only fixes the static return type.
     */
    @NonNull
    @Deprecated
    public static WalletRedpaperSingleFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WalletRedpaperSingleFragmentBinding>inflateInternal(inflater, R.layout.wallet_redpaper_single_fragment, root, attachToRoot, component);
    }
}
