/*
 * Declares the view fields and the bindable activity variable for a layout with a swipe-to-refresh
 * list, a frame container, a title bar and a content view. A concrete subclass finds the views,
 * passes them to this constructor and implements setActivity.
 */
package com.nortanex.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nortanex.androidutils.widget.WtTitleBar;
import com.nortanex.wallet.feature.withdraw_record.WithdrawRecordActivity;

public abstract class WalletWithdrawRecordActivityBinding extends ViewDataBinding {

    //variables
    @Bindable
    protected WithdrawRecordActivity activity;

    /**
     * The views arrive already found by the subclass; _localFieldCount is the number of observable
     * slots that subclass watches.
     */
    protected WalletWithdrawRecordActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , FrameLayout container
        , SwipeRefreshLayout swipeRefresh
        , WtTitleBar titleBar
        , View contentView) {
        // The superclass records the binding component, root view and slot count before the view
        // fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.container = container;
        this.swipeRefresh = swipeRefresh;
        this.titleBar = titleBar;
        this.contentView = contentView;
    }
    //views
    public final RecyclerView recyclerView;
    public final FrameLayout container;
    public final SwipeRefreshLayout swipeRefresh;
    public final WtTitleBar titleBar;
    public final View contentView;

    /**
     * Left to the concrete binding, which decides how the activity is applied to the views.
     */
    public abstract void setActivity(WithdrawRecordActivity activity);
}
