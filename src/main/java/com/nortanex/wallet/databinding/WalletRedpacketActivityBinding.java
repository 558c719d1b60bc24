/*
 * Declares the views of the red packet activity layout and a bindable RedPacketActivity. The views
 * are a status bar frame, a title bar, a frame holding the indicator list, and a view pager.
 */
package com.nortanex.wallet.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import com.nortanex.androidutils.widget.WtTitleBar;

public abstract class WalletRedpacketActivityBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView indicatorList;
    @NonNull
    public final android.widget.FrameLayout indicatorContainer;
    @NonNull
    public final WtTitleBar titleBar;
    @NonNull
    public final android.widget.FrameLayout statusBar;
    @NonNull
    public final androidx.viewpager.widget.ViewPager pager;
    @Bindable
    protected com.nortanex.wallet.feature.redpacket.RedPacketActivity mActivity;

    /**
     * The views arrive in parameter order, which differs from the order in which the fields are
     * declared; each one is assigned by name.
     */
    protected WalletRedpacketActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView indicatorList
        , android.widget.FrameLayout indicatorContainer
        , android.widget.FrameLayout statusBar
        , WtTitleBar titleBar
        , androidx.viewpager.widget.ViewPager pager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicatorList = indicatorList;
        this.indicatorContainer = indicatorContainer;
        this.statusBar = statusBar;
        this.titleBar = titleBar;
        this.pager = pager;
    }

    public abstract void setActivity(@Nullable com.nortanex.wallet.feature.redpacket.RedPacketActivity Activity);

}
