/*
 * Declares the views of the bill page and the activity variable. The Impl subclass finds the
 * views, and the static inflate methods create the binding from the bill page layout.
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
 * Bill page: title bar, the bill-type tabs and the pager of bill lists.
 */
public abstract class WalletBillActivityBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout statusBarLayout;
    @NonNull
    public final com.nortanex.androidutils.widget.WtTitleBar titleBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView indicatorList;
    @NonNull
    public final androidx.viewpager.widget.ViewPager pager;

    /**
     * Holds whatever setActivity last received, null included.
     */
    @Bindable
    protected com.nortanex.wallet.feature.bill.BillActivity activity;

    /**
     * The four views are assigned in the order given; the Impl passes them from fixed slots of its
     * bindings array.
     */
    protected WalletBillActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout statusBarLayout
        , com.nortanex.androidutils.widget.WtTitleBar titleBar
        , androidx.recyclerview.widget.RecyclerView indicatorList
        , androidx.viewpager.widget.ViewPager pager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusBarLayout = statusBarLayout;
        this.titleBar = titleBar;
        this.indicatorList = indicatorList;
        this.pager = pager;
    }

    public abstract void setActivity(@Nullable com.nortanex.wallet.feature.bill.BillActivity activity);

    /**
     * Inflates with the default binding component. root and attachToRoot act as in LayoutInflater,
     * so a non-null root with false only supplies layout params.
     */
    @NonNull
    public static WalletBillActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WalletBillActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both overloads end here, which ties this binding to R.layout.wallet_bill_activity. The
        // component is passed through as given.
        return ViewDataBinding.<WalletBillActivityBinding>inflateInternal(inflater, R.layout.wallet_bill_activity, root, attachToRoot, component);
    }
}
