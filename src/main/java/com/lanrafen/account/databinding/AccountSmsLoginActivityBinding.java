/*
 * Base binding for the SMS-login activity layout. It exposes the single container view and
 * declares the SmsLoginActivity variable that is set through setActivity.
 */
package com.lanrafen.account.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AccountSmsLoginActivityBinding extends ViewDataBinding {
    // views
    public final android.widget.FrameLayout flContainer;
    // variables
    @Bindable
    protected com.lanrafen.account.feature.login_sms.SmsLoginActivity mActivity;

    // setters
    public abstract void setActivity(com.lanrafen.account.feature.login_sms.SmsLoginActivity activity);

    protected AccountSmsLoginActivityBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout flContainer
        ) {
        super(bindingComponent, root, localFieldCount);
        this.flContainer = flContainer;
    }
}
