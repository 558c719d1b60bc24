/*
 * Abstract holder for the paper-detail activity layout: the constructor keeps the ten views a
 * subclass passes in and forwards the observed-field count to the base binding. Among them are a
 * RecyclerView, a FrameLayout container, the title bar and five TextViews. setActivity is left to
 * the subclass, with mActivity as the bindable slot for the activity.
 */
package com.nortanex.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nortanex.androidutils.widget.WtTitleBar;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.wallet.feature.paperdetail.PaperDetailActivity;

public abstract class WalletPaperdetailActivityBinding extends ViewDataBinding {

    @Bindable
    protected PaperDetailActivity mActivity;

    public final ImageView ivBackground;
    public final TioImageView ivAvatar;
    public final RecyclerView recyclerView;
    public final FrameLayout flContainer;
    public final WtTitleBar titleBar;
    public final TextView tvName;
    public final TextView tvAmount;
    public final TextView tvTime;
    public final TextView tvStatus;
    public final TextView tvDesc;

    /**
     * The subclass supplies the views already cast; this class only stores them in final fields,
     * so they cannot be swapped after construction.
     */
    protected WalletPaperdetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivBackground
            , TioImageView ivAvatar
            , RecyclerView recyclerView
            , FrameLayout flContainer
            , WtTitleBar titleBar
            , TextView tvName
            , TextView tvAmount
            , TextView tvTime
            , TextView tvStatus
            , TextView tvDesc
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBackground = ivBackground;
        this.ivAvatar = ivAvatar;
        this.recyclerView = recyclerView;
        this.flContainer = flContainer;
        this.titleBar = titleBar;
        this.tvName = tvName;
        this.tvAmount = tvAmount;
        this.tvTime = tvTime;
        this.tvStatus = tvStatus;
        this.tvDesc = tvDesc;
    }

    public abstract void setActivity(PaperDetailActivity activity);
}
