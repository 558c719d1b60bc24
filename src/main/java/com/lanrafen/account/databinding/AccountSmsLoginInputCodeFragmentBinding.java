/*
 * Base binding for the SMS-login code-input screen. It keeps ten views of the layout as public
 * final fields and declares the InputCodeFragment variable. The setter is named setFragment even
 * though the field is mInputCodeFragment, so callers must use setFragment.
 */
package com.lanrafen.account.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AccountSmsLoginInputCodeFragmentBinding extends ViewDataBinding {
    // views
    public final com.qmuiteam.qmui.alpha.QMUIAlphaImageButton backButton;
    public final android.widget.ImageView ivLogo;
    public final com.nortanex.androidutils.widget.TioShadowLayout llNext;
    public final com.nortanex.androidutils.widget.TioShadowLayout llSendCode;
    public final android.widget.TextView tvTitle;
    public final com.lanrafen.account.widget.PhoneCodeView vPhoneCode;
    public final android.widget.FrameLayout vgContainer;
    public final com.lanrafen.account.widget.ThirdPartyLoginView vThirdPartyLogin;
    public final android.widget.TextView tvLogo;
    public final android.widget.TextView tvTip;
    // variables
    @Bindable
    protected com.lanrafen.account.feature.login_sms.InputCodeFragment mInputCodeFragment;

    // setters
    public abstract void setFragment(com.lanrafen.account.feature.login_sms.InputCodeFragment inputCodeFragment);

    /**
     * Each view argument is stored unchanged in the field of the same name. localFieldCount goes
     * straight to ViewDataBinding, which sizes its table of observable slots from it.
     */
    protected AccountSmsLoginInputCodeFragmentBinding(Object bindingComponent, View root, int localFieldCount
        , com.qmuiteam.qmui.alpha.QMUIAlphaImageButton backButton
        , android.widget.ImageView ivLogo
        , com.nortanex.androidutils.widget.TioShadowLayout llNext
        , com.nortanex.androidutils.widget.TioShadowLayout llSendCode
        , android.widget.TextView tvTitle
        , com.lanrafen.account.widget.PhoneCodeView vPhoneCode
        , android.widget.FrameLayout vgContainer
        , com.lanrafen.account.widget.ThirdPartyLoginView vThirdPartyLogin
        , android.widget.TextView tvLogo
        , android.widget.TextView tvTip
        ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.ivLogo = ivLogo;
        this.llNext = llNext;
        this.llSendCode = llSendCode;
        this.tvTitle = tvTitle;
        this.vPhoneCode = vPhoneCode;
        this.vgContainer = vgContainer;
        this.vThirdPartyLogin = vThirdPartyLogin;
        this.tvLogo = tvLogo;
        this.tvTip = tvTip;
    }
}
