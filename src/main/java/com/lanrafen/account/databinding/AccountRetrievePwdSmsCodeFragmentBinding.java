/*
 * Base binding type for the SMS-code step of password retrieval. It holds the layout's views as
 * public final fields, assigned once from the subclass constructor, and declares the
 * SmsCodeFragment variable that the concrete binding fills through setSmsCodeFragment.
 */
package com.lanrafen.account.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AccountRetrievePwdSmsCodeFragmentBinding extends ViewDataBinding {
    // views
    public final com.nortanex.androidutils.widget.edittext.TioEditText codeInput;
    public final android.widget.ImageView ivTopBg;
    public final com.nortanex.androidutils.widget.TioShadowLayout llCode;
    public final com.nortanex.androidutils.widget.TioShadowLayout llOk;
    public final android.widget.FrameLayout statusBar;
    public final com.nortanex.androidutils.widget.WtTitleBar titleBar;
    public final android.widget.TextView tvLogo;
    /**
     * The resend text; the concrete binding sets its enabled state and click handler.
     */
    public final android.widget.TextView tvResend;
    // variables
    @Bindable
    protected com.lanrafen.account.feature.retrieve_pwd.SmsCodeFragment mSmsCodeFragment;

    // setters
    public abstract void setSmsCodeFragment(com.lanrafen.account.feature.retrieve_pwd.SmsCodeFragment smsCodeFragment);

    /**
     * localFieldCount is the number of observable slots the subclass registers; the views arrive
     * in the order the subclass casts them from its bindings array.
     */
    protected AccountRetrievePwdSmsCodeFragmentBinding(Object bindingComponent, View root, int localFieldCount
        , com.nortanex.androidutils.widget.edittext.TioEditText codeInput
        , android.widget.ImageView ivTopBg
        , com.nortanex.androidutils.widget.TioShadowLayout llCode
        , com.nortanex.androidutils.widget.TioShadowLayout llOk
        , android.widget.FrameLayout statusBar
        , com.nortanex.androidutils.widget.WtTitleBar titleBar
        , android.widget.TextView tvLogo
        , android.widget.TextView tvResend
        ) {
        super(bindingComponent, root, localFieldCount);
        this.codeInput = codeInput;
        this.ivTopBg = ivTopBg;
        this.llCode = llCode;
        this.llOk = llOk;
        this.statusBar = statusBar;
        this.titleBar = titleBar;
        this.tvLogo = tvLogo;
        this.tvResend = tvResend;
    }
}
