/*
 * Declares the view fields and the bound variable for a screen with phone, SMS and two password
 * edit texts, each inside a shadow layout, plus a close button, a status bar container, a title
 * text and get-code and seconds texts. A subclass locates the inflated views, passes them to the
 * constructor, and implements setFragment to bind an InputPhoneFragment.
 */
package com.lanrafen.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanrafen.account.feature.retrieve_pwd.InputPhoneFragment;

public abstract class AccountRetrievePwdInputPhoneFragmentBinding extends ViewDataBinding {

    /**
     * Bindable field holding the fragment; the subclass reads it when binding views and when
     * writing typed phone text back.
     */
    @Bindable
    protected InputPhoneFragment mFragment;

    /**
     * The subclass stores the fragment, marks it dirty and requests a rebind.
     */
    public abstract void setFragment(@Nullable com.lanrafen.account.feature.retrieve_pwd.InputPhoneFragment fragment);

    /**
     * Every view field is final and assigned once from its constructor argument.
     */
    public final com.qmuiteam.qmui.alpha.QMUIAlphaImageButton btnClose;
    public final com.nortanex.androidutils.widget.edittext.TioEditText etPhone;
    public final com.nortanex.androidutils.widget.edittext.TioEditText etPwd1;
    public final com.nortanex.androidutils.widget.edittext.TioEditText etPwd2;
    public final com.nortanex.androidutils.widget.edittext.TioEditText etSms;
    public final com.nortanex.androidutils.widget.TioShadowLayout llOk;
    public final com.nortanex.androidutils.widget.TioShadowLayout llPhone;
    public final com.nortanex.androidutils.widget.TioShadowLayout llPwd1;
    public final com.nortanex.androidutils.widget.TioShadowLayout llPwd2;
    public final com.nortanex.androidutils.widget.TioShadowLayout llSms;
    public final android.widget.FrameLayout statusBar;
    public final android.widget.TextView tv1;
    public final com.qmuiteam.qmui.alpha.QMUIAlphaTextView tvGetCode;
    public final com.qmuiteam.qmui.alpha.QMUIAlphaTextView tvSeconds;

    protected AccountRetrievePwdInputPhoneFragmentBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , com.qmuiteam.qmui.alpha.QMUIAlphaImageButton btnClose
        , com.nortanex.androidutils.widget.edittext.TioEditText etPhone
        , com.nortanex.androidutils.widget.edittext.TioEditText etPwd1
        , com.nortanex.androidutils.widget.edittext.TioEditText etPwd2
        , com.nortanex.androidutils.widget.edittext.TioEditText etSms
        , com.nortanex.androidutils.widget.TioShadowLayout llOk
        , com.nortanex.androidutils.widget.TioShadowLayout llPhone
        , com.nortanex.androidutils.widget.TioShadowLayout llPwd1
        , com.nortanex.androidutils.widget.TioShadowLayout llPwd2
        , com.nortanex.androidutils.widget.TioShadowLayout llSms
        , android.widget.FrameLayout statusBar
        , android.widget.TextView tv1
        , com.qmuiteam.qmui.alpha.QMUIAlphaTextView tvGetCode
        , com.qmuiteam.qmui.alpha.QMUIAlphaTextView tvSeconds
    ) {
        // _localFieldCount tells the base class how many observables the subclass will register;
        // the shown subclass passes 1, for the phone field.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.etPhone = etPhone;
        this.etPwd1 = etPwd1;
        this.etPwd2 = etPwd2;
        this.etSms = etSms;
        this.llOk = llOk;
        this.llPhone = llPhone;
        this.llPwd1 = llPwd1;
        this.llPwd2 = llPwd2;
        this.llSms = llSms;
        this.statusBar = statusBar;
        this.tv1 = tv1;
        this.tvGetCode = tvGetCode;
        this.tvSeconds = tvSeconds;
    }
}
