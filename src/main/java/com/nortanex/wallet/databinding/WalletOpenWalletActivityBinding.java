/*
 * Declares every view of the open-wallet form and the activity variable. The concrete subclass
 * finds the views in the layout and passes them in. The static inflate methods create that
 * subclass from the open-wallet layout, and all views are then reached through these final fields.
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
 * Open-wallet form: name, id number and phone, the agreement line and the next-step button.
 */
public abstract class WalletOpenWalletActivityBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText userId;
    @NonNull
    public final android.widget.EditText userName;
    @NonNull
    public final android.widget.EditText userPhone;
    @NonNull
    public final android.widget.LinearLayout ll1;
    @NonNull
    public final android.widget.LinearLayout llUserId;
    @NonNull
    public final android.widget.LinearLayout llUserName;
    @NonNull
    public final android.widget.LinearLayout llUserPhone;
    @NonNull
    public final android.widget.FrameLayout statusBar;
    @NonNull
    public final com.nortanex.androidutils.widget.WtTitleBar titleBar;
    @NonNull
    public final android.widget.TextView nextStep;
    @NonNull
    public final android.widget.TextView serviceProtocolPrefix;
    @NonNull
    public final android.widget.TextView tvExplainContent;
    @NonNull
    public final android.widget.TextView tvExplainTitle;
    @NonNull
    public final android.widget.TextView serviceProtocolSuffix;
    @NonNull
    public final android.widget.TextView tvUserId;
    @NonNull
    public final android.widget.TextView tvUserName;
    @NonNull
    public final android.widget.TextView tvUserPhone;
    @NonNull
    public final android.widget.TextView tvAgree;

    /**
     * Holds the activity last given to setActivity; the subclass implements that setter and sets
     * this field there.
     */
    @Bindable
    protected com.nortanex.wallet.feature.open.OpenWalletActivity activity;

    /**
     * Eighteen views are assigned strictly in parameter order. The three EditTexts, four
     * LinearLayouts and nine TextViews share types, so two swapped arguments compile yet leave,
     * for example, userName holding the id field. _localFieldCount is how many observables the
     * subclass watches.
     */
    protected WalletOpenWalletActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText userId
        , android.widget.EditText userName
        , android.widget.EditText userPhone
        , android.widget.LinearLayout ll1
        , android.widget.LinearLayout llUserId
        , android.widget.LinearLayout llUserName
        , android.widget.LinearLayout llUserPhone
        , android.widget.FrameLayout statusBar
        , com.nortanex.androidutils.widget.WtTitleBar titleBar
        , android.widget.TextView nextStep
        , android.widget.TextView serviceProtocolPrefix
        , android.widget.TextView tvExplainContent
        , android.widget.TextView tvExplainTitle
        , android.widget.TextView serviceProtocolSuffix
        , android.widget.TextView tvUserId
        , android.widget.TextView tvUserName
        , android.widget.TextView tvUserPhone
        , android.widget.TextView tvAgree
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.userId = userId;
        this.userName = userName;
        this.userPhone = userPhone;
        this.ll1 = ll1;
        this.llUserId = llUserId;
        this.llUserName = llUserName;
        this.llUserPhone = llUserPhone;
        this.statusBar = statusBar;
        this.titleBar = titleBar;
        this.nextStep = nextStep;
        this.serviceProtocolPrefix = serviceProtocolPrefix;
        this.tvExplainContent = tvExplainContent;
        this.tvExplainTitle = tvExplainTitle;
        this.serviceProtocolSuffix = serviceProtocolSuffix;
        this.tvUserId = tvUserId;
        this.tvUserName = tvUserName;
        this.tvUserPhone = tvUserPhone;
        this.tvAgree = tvAgree;
    }

    /**
     * Implemented by the concrete subclass; a null activity is accepted.
     */
    public abstract void setActivity(@Nullable com.nortanex.wallet.feature.open.OpenWalletActivity activity);

    @NonNull
    public static WalletOpenWalletActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WalletOpenWalletActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both overloads end here, tying this binding to R.layout.wallet_open_wallet_activity.
        // inflateInternal returns the subclass that the module's mapper creates for that layout.
        return ViewDataBinding.<WalletOpenWalletActivityBinding>inflateInternal(inflater, R.layout.wallet_open_wallet_activity, root, attachToRoot, component);
    }
}
