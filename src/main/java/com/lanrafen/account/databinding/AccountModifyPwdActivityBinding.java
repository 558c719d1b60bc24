/*
 * Base binding for the change-password screen: it holds the container FrameLayout and the bindable
 * ModifyPwdActivity and leaves setActivity and the binding passes to a subclass.
 */
package com.lanrafen.account.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AccountModifyPwdActivityBinding extends ViewDataBinding {

    public final FrameLayout flContainer;
    @Bindable
    protected com.lanrafen.account.feature.modify_pwd.ModifyPwdActivity activity;

    /**
     * localFieldCount is the number of observables the subclass registers.
     */
    protected AccountModifyPwdActivityBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout flContainer) {
        super(bindingComponent, root, localFieldCount);
        this.flContainer = flContainer;
    }

    public abstract void setActivity(com.lanrafen.account.feature.modify_pwd.ModifyPwdActivity Activity);

}
