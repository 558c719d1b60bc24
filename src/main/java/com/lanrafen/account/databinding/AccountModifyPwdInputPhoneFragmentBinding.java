/*
 * Holds typed references to the views of one layout and the bindable InputPhoneFragment variable
 * that a concrete subclass binds into them. The subclass finds the views once and passes them to
 * the constructor. The fragment is supplied afterwards through setFragment, so the views exist
 * before any data reaches them.
 */
package com.lanrafen.account.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.lanrafen.account.feature.modify_pwd.InputPhoneFragment;
import com.nortanex.androidutils.widget.TioShadowLayout;
import com.nortanex.androidutils.widget.WtTitleBar;
import com.nortanex.androidutils.widget.edittext.TioEditText;

public abstract class AccountModifyPwdInputPhoneFragmentBinding extends ViewDataBinding {
    public final TioEditText etPhone;
    public final TioEditText etPwd1;
    public final TioEditText etPwd2;
    public final TioEditText etSms;
    public final TioShadowLayout llOk;
    public final TioShadowLayout llPhone;
    public final TioShadowLayout llPwd1;
    public final TioShadowLayout llPwd2;
    public final TioShadowLayout llSms;
    public final FrameLayout statusBar;
    public final WtTitleBar titleBar;
    public final QMUIAlphaTextView tvGetCode;
    public final QMUIAlphaTextView tvSeconds;
    @Bindable
    protected InputPhoneFragment fragment;

    /**
     * _localFieldCount tells ViewDataBinding how many observable objects the subclass may
     * register; the views arrive already looked up and are stored as given, in parameter order.
     */
    protected AccountModifyPwdInputPhoneFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TioEditText etPhone, TioEditText etPwd1, TioEditText etPwd2, TioEditText etSms, TioShadowLayout llOk
            , TioShadowLayout llPhone, TioShadowLayout llPwd1, TioShadowLayout llPwd2, TioShadowLayout llSms
            , FrameLayout statusBar, WtTitleBar titleBar, QMUIAlphaTextView tvGetCode, QMUIAlphaTextView tvSeconds) {
        super(_bindingComponent, _root, _localFieldCount);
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
        this.titleBar = titleBar;
        this.tvGetCode = tvGetCode;
        this.tvSeconds = tvSeconds;
    }
    /**
     * In the subclass shown, this stores the fragment, marks it dirty and requests a rebind; a
     * null fragment clears the phone text and leaves the button disabled with no click listener.
     */
    public abstract void setFragment(InputPhoneFragment fragment);
}
