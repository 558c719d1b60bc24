/*
 * Declares the bill detail page's six text views, the status bar, the title bar and the activity
 * variable. The Impl subclass fills the view fields from the layout's ids. The inflate methods
 * build the binding from the bill detail layout.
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
 * Bill detail page: title, amount, status, time, order number and note of one bill.
 */
public abstract class WalletBillDetailActivityBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout statusBar;
    @NonNull
    public final com.nortanex.androidutils.widget.WtTitleBar titleBar;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvAmount;
    @NonNull
    public final android.widget.TextView tvStatus;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView tvOrderId;
    @NonNull
    public final android.widget.TextView tvSubtitle;

    /**
     * Set only through setActivity in the subclass, which also notifies BR.activity.
     */
    @Bindable
    protected com.nortanex.wallet.feature.bill_detail.BillDetailActivity activity;

    /**
     * The six TextView parameters share one type, so the order tvTitle, tvAmount, tvStatus,
     * tvTime, tvOrderId, tvSubtitle must match what the Impl passes. A swap compiles and puts each
     * value in the wrong view.
     */
    protected WalletBillDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout statusBar
        , com.nortanex.androidutils.widget.WtTitleBar titleBar
        , android.widget.TextView tvTitle
        , android.widget.TextView tvAmount
        , android.widget.TextView tvStatus
        , android.widget.TextView tvTime
        , android.widget.TextView tvOrderId
        , android.widget.TextView tvSubtitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusBar = statusBar;
        this.titleBar = titleBar;
        this.tvTitle = tvTitle;
        this.tvAmount = tvAmount;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
        this.tvOrderId = tvOrderId;
        this.tvSubtitle = tvSubtitle;
    }

    public abstract void setActivity(@Nullable com.nortanex.wallet.feature.bill_detail.BillDetailActivity activity);

    @NonNull
    public static WalletBillDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WalletBillDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id here fixes which XML this binding inflates. The deprecated overload lets a
        // caller pass its own binding component.
        return ViewDataBinding.<WalletBillDetailActivityBinding>inflateInternal(inflater, R.layout.wallet_bill_detail_activity, root, attachToRoot, component);
    }
}
