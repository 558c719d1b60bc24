/*
 * Declares the wallet screen's views as public final fields, plus a bindable WalletActivity
 * variable, and leaves setActivity and the binding work to a subclass. The constructor only stores
 * the views that the subclass locates in the inflated layout and forwards the component, root and
 * field count to ViewDataBinding.
 */
package com.nortanex.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.nortanex.androidutils.widget.WtTitleBar;
import com.nortanex.wallet.feature.wallet.WalletActivity;

public abstract class WalletWalletActivityBinding extends ViewDataBinding {
    @Bindable
    protected WalletActivity activity;

    // TextView
    public final TextView bottomInfoText;
    public final TextView btnEyeTextView;
    public final TextView moneyTextView;
    public final TextView rechargeTextView;
    public final TextView withdrawTextView;


    // WtTitleBar
    public final WtTitleBar titleBar;


    // RelativeLayout
    public final RelativeLayout bankRl;
    public final RelativeLayout helpRl;
    public final RelativeLayout redPaperRecordRl;
    public final RelativeLayout safeRl;
    public final RelativeLayout walletDetailRl;


    // ImageView
    public final ImageView bankIv;
    public final ImageView circleImageView;
    public final ImageView helpIv;
    public final ImageView redPaperRecordIv;
    public final ImageView safeIv;
    public final ImageView walletDetailIv;


    // FrameLayout
    public final FrameLayout statusBar;

    /**
     * Parameter order differs from field order: image views come first, then the row layouts, the
     * status bar, the title bar and the text views. A subclass must pass each view in exactly this
     * position, because several parameters share a type and a swapped pair still compiles.
     */
    protected WalletWalletActivityBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView circleImageView, ImageView bankIv, ImageView helpIv, ImageView redPaperRecordIv, ImageView safeIv, ImageView walletDetailIv
            , RelativeLayout bankRl, RelativeLayout helpRl, RelativeLayout redPaperRecordRl, RelativeLayout safeRl, RelativeLayout walletDetailRl
            , FrameLayout statusBar
            , WtTitleBar titleBar
            , TextView bottomInfoText, TextView moneyTextView, TextView btnEyeTextView, TextView rechargeTextView, TextView withdrawTextView) {
        // localFieldCount is the number of observable fields the subclass tracks; the wallet
        // subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.circleImageView = circleImageView;
        this.bankIv = bankIv;
        this.helpIv = helpIv;
        this.redPaperRecordIv = redPaperRecordIv;
        this.safeIv = safeIv;
        this.walletDetailIv = walletDetailIv;


        this.bankRl = bankRl;
        this.helpRl = helpRl;
        this.redPaperRecordRl = redPaperRecordRl;
        this.safeRl = safeRl;
        this.walletDetailRl = walletDetailRl;


        this.statusBar = statusBar;
        this.titleBar = titleBar;


        this.bottomInfoText = bottomInfoText;
        this.moneyTextView = moneyTextView;
        this.btnEyeTextView = btnEyeTextView;
        this.rechargeTextView = rechargeTextView;
        this.withdrawTextView = withdrawTextView;
    }
    /**
     * The subclass stores the activity and schedules a rebind so the click handlers are pointed at
     * it.
     */
    public abstract void setActivity(WalletActivity activity);
}
