/*
 * Declares the view fields of the SMS phone-entry layout and its bindable InputPhoneFragment
 * variable. A subclass supplies the views through the constructor and implements setFragment.
 * Every view field is final, so the views exposed here stay the same for the binding's whole life.
 */
package com.lanrafen.account.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.lanrafen.account.feature.login_sms.InputPhoneFragment;
import com.lanrafen.account.widget.ThirdPartyLoginView;
import com.nortanex.androidutils.widget.TioShadowLayout;
import com.nortanex.androidutils.widget.edittext.TioEditText;

abstract public class AccountSmsLoginInputPhoneFragmentBinding extends ViewDataBinding {

    @Bindable
    protected InputPhoneFragment mFragment;
    public final QMUIAlphaImageButton btnClose;
    public final TioEditText edtPhone;
    public final TioShadowLayout llOk;
    public final TioShadowLayout llPhone;
    public final ConstraintLayout rootView;
    public final FrameLayout statusBar;
    public final ThirdPartyLoginView thirdPartyLoginView;
    public final TextView tvT2;
    public final TextView tvTitle;

    protected AccountSmsLoginInputPhoneFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , QMUIAlphaImageButton btnClose
        , TioEditText edtPhone
        , TioShadowLayout llOk
        , TioShadowLayout llPhone
        , ConstraintLayout rootView
        , FrameLayout statusBar
        , ThirdPartyLoginView thirdPartyLoginView
        , TextView tvT2
        , TextView tvTitle
    ) {
        // _localFieldCount sizes the parent's table of observed fields. The implementation passes
        // 1, for the phone number.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.edtPhone = edtPhone;
        this.llOk = llOk;
        this.llPhone = llPhone;
        this.rootView = rootView;
        this.statusBar = statusBar;
        this.thirdPartyLoginView = thirdPartyLoginView;
        this.tvT2 = tvT2;
        this.tvTitle = tvTitle;
    }

    /**
     * Implementations store the fragment, mark it dirty and request a rebind.
     */
    public abstract void setFragment(InputPhoneFragment Fragment);
}
