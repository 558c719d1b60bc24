/*
 * Declares the bind-phone activity layout binding: one container frame and a bindable
 * TBindPhoneActivity, which a subclass stores through setActivity.
 */
package com.lanrafen.account.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanrafen.account.feature.t_bind_phone.TBindPhoneActivity;

abstract public class AccountTBindPhoneActivityBinding extends ViewDataBinding {

    @Bindable
    protected TBindPhoneActivity mActivity;
    public final FrameLayout flContainer;

    protected AccountTBindPhoneActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
    }

    public abstract void setActivity(TBindPhoneActivity Activity);
}
