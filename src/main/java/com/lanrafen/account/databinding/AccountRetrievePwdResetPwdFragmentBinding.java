/*
 * Declares the view fields and a bindable ResetPwdFragment for a layout with two password edit
 * texts inside shadow layouts, a show-password image, a submit wrapper, a FrameLayout container, a
 * title bar and a hint text. A subclass passes each inflated view to the constructor and
 * implements setResetPwdFragment; the variable is kept in mFragment.
 */
package com.lanrafen.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanrafen.account.feature.retrieve_pwd.ResetPwdFragment;

public abstract class AccountRetrievePwdResetPwdFragmentBinding extends ViewDataBinding {

    /**
     * Bindable field for the fragment; the abstract setter below is the declared way to change it.
     */
    @Bindable
    protected ResetPwdFragment mFragment;

    public abstract void setResetPwdFragment(@Nullable com.lanrafen.account.feature.retrieve_pwd.ResetPwdFragment fragment);

    /**
     * All nine view fields are final and are assigned once from the constructor arguments, in
     * parameter order.
     */
    public final com.nortanex.androidutils.widget.edittext.TioEditText etPassword;
    public final com.nortanex.androidutils.widget.edittext.TioEditText etPasswordConfirm;
    public final android.widget.ImageView ivShowPassword;
    public final com.nortanex.androidutils.widget.TioShadowLayout llPassword1;
    public final com.nortanex.androidutils.widget.TioShadowLayout llPassword2;
    public final com.nortanex.androidutils.widget.TioShadowLayout llSubmit;
    public final android.widget.FrameLayout flContainer;
    public final com.nortanex.androidutils.widget.WtTitleBar titleBar;
    public final android.widget.TextView tvHint;

    protected AccountRetrievePwdResetPwdFragmentBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , com.nortanex.androidutils.widget.edittext.TioEditText etPassword
        , com.nortanex.androidutils.widget.edittext.TioEditText etPasswordConfirm
        , android.widget.ImageView ivShowPassword
        , com.nortanex.androidutils.widget.TioShadowLayout llPassword1
        , com.nortanex.androidutils.widget.TioShadowLayout llPassword2
        , com.nortanex.androidutils.widget.TioShadowLayout llSubmit
        , android.widget.FrameLayout flContainer
        , com.nortanex.androidutils.widget.WtTitleBar titleBar
        , android.widget.TextView tvHint
    ) {
        // _localFieldCount is handed straight to the base class, which uses it to size its
        // tracking of observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.etPassword = etPassword;
        this.etPasswordConfirm = etPasswordConfirm;
        this.ivShowPassword = ivShowPassword;
        this.llPassword1 = llPassword1;
        this.llPassword2 = llPassword2;
        this.llSubmit = llSubmit;
        this.flContainer = flContainer;
        this.titleBar = titleBar;
        this.tvHint = tvHint;
    }
}
