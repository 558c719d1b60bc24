/*
 * Exposes fourteen views of the one-friend packet layout: two background views, two input fields,
 * two row containers and ten text views. It also holds a bindable fragment reference for the
 * layout's variable. A subclass passes the views in the constructor's parameter order and
 * implements setFragment. inflate resolves R.layout.wallet_redpaper_p2p_fragment and returns the
 * binding typed as this class.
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
 * Red packet to one friend: amount, greeting, the amount shown large and the send button.
 */
public abstract class WalletRedpaperP2pFragmentBinding extends ViewDataBinding {

    /**
     * bgRed is an ImageView, while bgRed0 is a plain View, so only bgRed offers image methods
     * without a cast.
     */
    @NonNull
    public final android.widget.ImageView bgRed;
    @NonNull
    public final android.view.View bgRed0;
    /**
     * Typed as EditText, so text entered by the user can be read from or watched on these fields.
     */
    @NonNull
    public final android.widget.EditText etFirst;
    @NonNull
    public final android.widget.EditText etGift;
    @NonNull
    public final android.widget.RelativeLayout rlGift;
    @NonNull
    public final android.widget.RelativeLayout rlMoney;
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
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvYuan;

    @Bindable
    protected com.nortanex.wallet.feature.redpaper.feature.p2p.P2PFragment mFragment;

    /**
     * Fourteen views arrive in a fixed order. Because most share the TextView type, swapping two
     * of them still compiles and silently misplaces a view.
     */
    protected WalletRedpaperP2pFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView bgRed
        , android.view.View bgRed0
        , android.widget.EditText etFirst
        , android.widget.EditText etGift
        , android.widget.RelativeLayout rlGift
        , android.widget.RelativeLayout rlMoney
        , android.widget.TextView tvGift
        , android.widget.TextView tvMoney
        , android.widget.TextView tvExtra
        , android.widget.TextView tvMoneySymbol
        , android.widget.TextView tvMsgChannelPub
        , android.widget.TextView tvTip
        , android.widget.TextView tvTitle
        , android.widget.TextView tvYuan
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgRed = bgRed;
        this.bgRed0 = bgRed0;
        this.etFirst = etFirst;
        this.etGift = etGift;
        this.rlGift = rlGift;
        this.rlMoney = rlMoney;
        this.tvGift = tvGift;
        this.tvMoney = tvMoney;
        this.tvExtra = tvExtra;
        this.tvMoneySymbol = tvMoneySymbol;
        this.tvMsgChannelPub = tvMsgChannelPub;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
        this.tvYuan = tvYuan;
    }

    /**
     * The annotation permits a null fragment. The subclass provides the body.
     */
    public abstract void setFragment(@Nullable com.nortanex.wallet.feature.redpaper.feature.p2p.P2PFragment fragment);

    /**
     * Fills in DataBindingUtil.getDefaultComponent() and delegates.
     */
    @NonNull
    public static WalletRedpaperP2pFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates through inflateInternal. The type argument only sets the static return type.
     */
    @NonNull
    @Deprecated
    public static WalletRedpaperP2pFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WalletRedpaperP2pFragmentBinding>inflateInternal(inflater, R.layout.wallet_redpaper_p2p_fragment, root, attachToRoot, component);
    }
}
