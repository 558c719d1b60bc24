/*
 * Gives public, final, typed access to the text inputs, shadow containers, protocol view,
 * third-party login view and text labels of one layout, plus a bindable
 * PhoneRegisterBindEmailFragment variable. The views are handed in once through the constructor
 * and can't be reassigned afterwards. The fragment is set later through the abstract setFragment,
 * which a concrete subclass must implement to bind it into those views.
 */
package com.lanrafen.account.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanrafen.account.feature.register.PhoneRegisterBindEmailFragment;
import com.lanrafen.account.widget.ProtocolView;
import com.lanrafen.account.widget.ThirdPartyLoginView;
import com.nortanex.androidutils.widget.TioShadowLayout;
import com.nortanex.androidutils.widget.edittext.TioEditText;

public abstract class AccountPhoneRegisterBindEmailFragmentBinding extends ViewDataBinding {
    public final TioEditText etPhone;
    public final TioEditText etCode;
    public final TioEditText etPwd1;
    public final TioEditText etPwd2;
    public final ImageView ivClear;
    public final TioShadowLayout llPhone;
    public final TioShadowLayout llSms;
    public final TioShadowLayout llPwd1;
    public final TioShadowLayout llPwd2;
    public final TioShadowLayout llProtocol;
    public final ProtocolView protocolView;
    public final FrameLayout flStatus;
    public final ThirdPartyLoginView thirdPartyLogin;
    public final TextView tvTitle;
    public final TextView tvSubmit;
    public final TextView tvSkip;
    public final TextView tvTip;
    public final TextView tvHint;
    @Bindable
    protected PhoneRegisterBindEmailFragment fragment;

    /**
     * Arguments are stored strictly by position. There are four TioEditText, five TioShadowLayout
     * and five TextView parameters, so swapping two of the same type still compiles but wires each
     * field to the wrong view. _localFieldCount passes to ViewDataBinding the number of
     * observables the subclass may watch.
     */
    protected AccountPhoneRegisterBindEmailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TioEditText etPhone, TioEditText etCode, TioEditText etPwd1, TioEditText etPwd2
            , ImageView ivClear, TioShadowLayout llPhone, TioShadowLayout llSms, TioShadowLayout llPwd1
            , TioShadowLayout llPwd2, TioShadowLayout llProtocol, ProtocolView protocolView, FrameLayout flStatus
            , ThirdPartyLoginView thirdPartyLogin, TextView tvTitle, TextView tvSubmit, TextView tvSkip
            , TextView tvTip, TextView tvHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etPhone = etPhone;
        this.etCode = etCode;
        this.etPwd1 = etPwd1;
        this.etPwd2 = etPwd2;
        this.ivClear = ivClear;
        this.llPhone = llPhone;
        this.llSms = llSms;
        this.llPwd1 = llPwd1;
        this.llPwd2 = llPwd2;
        this.llProtocol = llProtocol;
        this.protocolView = protocolView;
        this.flStatus = flStatus;
        this.thirdPartyLogin = thirdPartyLogin;
        this.tvTitle = tvTitle;
        this.tvSubmit = tvSubmit;
        this.tvSkip = tvSkip;
        this.tvTip = tvTip;
        this.tvHint = tvHint;
    }
    /**
     * Left to the subclass. Callers must invoke it after construction, because until then the
     * protected fragment field keeps its default null.
     */
    public abstract void setFragment(PhoneRegisterBindEmailFragment fragment);
}
