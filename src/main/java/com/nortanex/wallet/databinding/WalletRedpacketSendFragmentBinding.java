/*
 * Gives the sent-records layout four typed view fields: a swipe-refresh container, a record list
 * and two text views. It also provides static inflate methods that return an instance typed as
 * this class. No bindable variable is declared, so a subclass has nothing to accept beyond these
 * views.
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
 * Sent red packet records: totals and the record list.
 */
public abstract class WalletRedpacketSendFragmentBinding extends ViewDataBinding {

    /**
     * Assigned once in the constructor and never reassigned; the annotation promises a non-null
     * value to callers.
     */
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recordList;
    @NonNull
    public final android.widget.TextView amountText;
    @NonNull
    public final android.widget.TextView countText;

    /**
     * The parameter order fixes which view lands in which field. A subclass must pass the views in
     * exactly this order.
     */
    protected WalletRedpacketSendFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , androidx.recyclerview.widget.RecyclerView recordList
        , android.widget.TextView amountText
        , android.widget.TextView countText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recordList = recordList;
        this.amountText = amountText;
        this.countText = countText;
    }

    /**
     * Fills in DataBindingUtil.getDefaultComponent() and delegates to the four-argument overload.
     */
    @NonNull
    public static WalletRedpacketSendFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.wallet_redpacket_send_fragment through inflateInternal. With attachToRoot
     * false, the root is only used for layout parameters.
     */
    @NonNull
    @Deprecated
    public static WalletRedpacketSendFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WalletRedpacketSendFragmentBinding>inflateInternal(inflater, R.layout.wallet_redpacket_send_fragment, root, attachToRoot, component);
    }
}
