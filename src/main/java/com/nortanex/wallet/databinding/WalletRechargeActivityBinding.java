/*
 * Typed base for the recharge screen's binding: it holds the nine views the concrete binding finds
 * and the bindable RechargeActivity, and declares setActivity for a subclass to implement. The
 * constructor only forwards the binding component, root and observable-slot count to
 * ViewDataBinding and stores each view, with no binding logic of its own.
 */
package com.nortanex.wallet.databinding;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class WalletRechargeActivityBinding extends ViewDataBinding {

    // views
    public final androidx.appcompat.widget.AppCompatEditText editText;
    public final android.widget.ImageView ivClear;
    public final android.widget.FrameLayout flContainer;
    public final com.nortanex.androidutils.widget.WtTitleBar titleBar;
    public final android.widget.TextView btnRecharge;
    public final android.widget.TextView tvTipRecharge;
    public final android.widget.TextView tvTipRmb;
    public final android.view.View vBgGray;
    public final android.view.View vBgWhite;
    // variables
    @Bindable
    protected com.nortanex.wallet.feature.recharge.RechargeActivity mActivity;

    protected WalletRechargeActivityBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatEditText editText
        , android.widget.ImageView ivClear
        , android.widget.FrameLayout flContainer
        , com.nortanex.androidutils.widget.WtTitleBar titleBar
        , android.widget.TextView btnRecharge
        , android.widget.TextView tvTipRecharge
        , android.widget.TextView tvTipRmb
        , android.view.View vBgGray
        , android.view.View vBgWhite
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.ivClear = ivClear;
        this.flContainer = flContainer;
        this.titleBar = titleBar;
        this.btnRecharge = btnRecharge;
        this.tvTipRecharge = tvTipRecharge;
        this.tvTipRmb = tvTipRmb;
        this.vBgGray = vBgGray;
        this.vBgWhite = vBgWhite;
    }

    /**
     * WalletRechargeActivityBindingImpl implements this by storing the activity, setting its 0x2
     * bit and requesting a rebind, which refreshes the text, button state and click listeners.
     */
    public abstract void setActivity(@Nullable com.nortanex.wallet.feature.recharge.RechargeActivity Activity);
}
