/*
 * Declares the eleven views of the red packet receive screen together with the bindable
 * ReceiveFragment that backs them. The views are the sender's avatar and name, a wish, amount,
 * status, count, hint and balance text, and a record list inside a swipe-to-refresh layout within
 * a frame. A static inflate creates the binding from wallet_redpacket_receive_fragment, either
 * with the library's default component or with one given by the caller.
 */
package com.nortanex.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.wallet.R;

public abstract class WalletRedpacketReceiveFragmentBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView balanceText;
    @NonNull
    public final android.widget.TextView amountText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recordList;
    @NonNull
    public final TioImageView avatarImage;
    @NonNull
    public final android.widget.TextView senderNameText;
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.widget.TextView hintText;
    @NonNull
    public final android.widget.TextView wishText;
    @Bindable
    protected com.nortanex.wallet.feature.redpacket.feature.receive.ReceiveFragment mFragment;

    /**
     * Callers must pass views in this parameter order, which is not the field order; each argument
     * is assigned by name, so changing the order silently swaps views.
     */
    protected WalletRedpacketReceiveFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout container
        , TioImageView avatarImage
        , androidx.recyclerview.widget.RecyclerView recordList
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , android.widget.TextView amountText
        , android.widget.TextView senderNameText
        , android.widget.TextView wishText
        , android.widget.TextView statusText
        , android.widget.TextView countText
        , android.widget.TextView hintText
        , android.widget.TextView balanceText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.balanceText = balanceText;
        this.amountText = amountText;
        this.recordList = recordList;
        this.avatarImage = avatarImage;
        this.senderNameText = senderNameText;
        this.container = container;
        this.refreshLayout = refreshLayout;
        this.statusText = statusText;
        this.countText = countText;
        this.hintText = hintText;
        this.wishText = wishText;
    }

    public abstract void setFragment(@Nullable com.nortanex.wallet.feature.redpacket.feature.receive.ReceiveFragment Fragment);

    @NonNull
    public static WalletRedpacketReceiveFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WalletRedpacketReceiveFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast depends on wallet_redpacket_receive_fragment being a data binding layout that
        // produces this type.
        return (WalletRedpacketReceiveFragmentBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.wallet_redpacket_receive_fragment, root, attachToRoot, bindingComponent);
    }

}
