/*
 * Exposes fifteen views of the lucky group packet layout: three input fields, three row containers
 * and nine text views. It also carries a bindable fragment reference. A subclass supplies the
 * views in the constructor's order and implements setFragment. inflate resolves
 * R.layout.wallet_redpaper_pin_fragment and returns the binding typed as this class.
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
 * Lucky group red packet: total amount, count, greeting, the total shown large and the send button.
 */
public abstract class WalletRedpaperPinFragmentBinding extends ViewDataBinding {

    /**
     * Three EditText inputs are exposed, so callers can read or watch each entered value
     * separately.
     */
    @NonNull
    public final android.widget.EditText etAmount;
    @NonNull
    public final android.widget.EditText etGift;
    @NonNull
    public final android.widget.EditText etMoney;
    /**
     * Row containers are typed as RelativeLayout, so their children's layout rules can be changed
     * through these fields.
     */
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
    @NonNull
    public final android.widget.TextView tvExtra;
    @NonNull
    public final android.widget.TextView tvMoneySymbol;
    @NonNull
    public final android.widget.TextView tvMsgChannelPub;
    @NonNull
    public final android.widget.TextView tvTip;
    @NonNull
    public final android.widget.TextView tvYuan;

    @Bindable
    protected com.nortanex.wallet.feature.redpaper.feature.pin.PinFragment mFragment;

    /**
     * Fifteen views in a fixed order. With eleven EditText or TextView parameters sharing types, a
     * reordering compiles and misplaces views without any error.
     */
    protected WalletRedpaperPinFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etAmount
        , android.widget.EditText etGift
        , android.widget.EditText etMoney
        , android.widget.RelativeLayout rlAmount
        , android.widget.RelativeLayout rlGift
        , android.widget.RelativeLayout rlMoney
        , android.widget.TextView tvAmount
        , android.widget.TextView tvGe
        , android.widget.TextView tvGift
        , android.widget.TextView tvMoney
        , android.widget.TextView tvExtra
        , android.widget.TextView tvMoneySymbol
        , android.widget.TextView tvMsgChannelPub
        , android.widget.TextView tvTip
        , android.widget.TextView tvYuan
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etAmount = etAmount;
        this.etGift = etGift;
        this.etMoney = etMoney;
        this.rlAmount = rlAmount;
        this.rlGift = rlGift;
        this.rlMoney = rlMoney;
        this.tvAmount = tvAmount;
        this.tvGe = tvGe;
        this.tvGift = tvGift;
        this.tvMoney = tvMoney;
        this.tvExtra = tvExtra;
        this.tvMoneySymbol = tvMoneySymbol;
        this.tvMsgChannelPub = tvMsgChannelPub;
        this.tvTip = tvTip;
        this.tvYuan = tvYuan;
    }

    /**
     * Nullable per the annotation. The implementing subclass decides what setting it does.
     */
    public abstract void setFragment(@Nullable com.nortanex.wallet.feature.redpaper.feature.pin.PinFragment fragment);

    /**
     * Uses DataBindingUtil.getDefaultComponent() and delegates to the four-argument overload.
     */
    @NonNull
    public static WalletRedpaperPinFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.wallet_redpaper_pin_fragment through inflateInternal.
     */
    @NonNull
    @Deprecated
    public static WalletRedpaperPinFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WalletRedpaperPinFragmentBinding>inflateInternal(inflater, R.layout.wallet_redpaper_pin_fragment, root, attachToRoot, component);
    }
}
