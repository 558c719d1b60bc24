/*
 * Declares the view fields of the bind-phone fragment layout, covering its edit rows, labels,
 * clear icon and title bar, along with a bindable TBindPhoneFragment variable. A subclass looks up
 * the views and passes them to the constructor, which assigns each final field once. The subclass
 * also implements setFragment.
 */
package com.lanrafen.account.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanrafen.account.feature.t_bind_phone.TBindPhoneFragment;
import com.nortanex.androidutils.widget.TioShadowLayout;
import com.nortanex.androidutils.widget.WtTitleBar;
import com.nortanex.androidutils.widget.edittext.TioEditText;

abstract public class AccountTBindPhoneFragmentBinding extends ViewDataBinding {

    @Bindable
    protected TBindPhoneFragment mFragment;
    public final TioEditText accountEditText;
    public final TioEditText codeEditText;
    public final ImageView imgClear;
    public final TioShadowLayout llAccount;
    public final TioShadowLayout llCode;
    public final TioShadowLayout llPwd;
    public final FrameLayout llUser;
    public final WtTitleBar titleBar;
    public final TextView tvAccount;
    public final TextView tvCode;
    public final TextView tvPwd;

    protected AccountTBindPhoneFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TioEditText accountEditText
        , TioEditText codeEditText
        , ImageView imgClear
        , TioShadowLayout llAccount
        , TioShadowLayout llCode
        , TioShadowLayout llPwd
        , FrameLayout llUser
        , WtTitleBar titleBar
        , TextView tvAccount
        , TextView tvCode
        , TextView tvPwd
    ) {
        // _localFieldCount sizes the parent's table of observed fields. It must match the number
        // of fields the subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.accountEditText = accountEditText;
        this.codeEditText = codeEditText;
        this.imgClear = imgClear;
        this.llAccount = llAccount;
        this.llCode = llCode;
        this.llPwd = llPwd;
        this.llUser = llUser;
        this.titleBar = titleBar;
        this.tvAccount = tvAccount;
        this.tvCode = tvCode;
        this.tvPwd = tvPwd;
    }

    /**
     * Implemented by the subclass, which decides whether setting the fragment schedules a rebind.
     */
    public abstract void setFragment(TBindPhoneFragment Fragment);
}
