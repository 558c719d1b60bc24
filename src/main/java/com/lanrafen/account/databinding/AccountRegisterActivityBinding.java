/*
 * Declares a binding for a layout that holds a FrameLayout container and can carry a
 * RegisterActivity as its bound variable; a subclass supplies setActivity and the inflated views.
 */
package com.lanrafen.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanrafen.account.feature.register.RegisterActivity;

public abstract class AccountRegisterActivityBinding extends ViewDataBinding {

    /**
     * Bindable property; it is changed through setActivity.
     */
    @Bindable
    protected RegisterActivity mActivity;

    public abstract void setActivity(@Nullable com.lanrafen.account.feature.register.RegisterActivity activity);

    /**
     * Final, and assigned once from the constructor argument.
     */
    public final android.widget.FrameLayout flContainer;

    protected AccountRegisterActivityBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , android.widget.FrameLayout flContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
    }
}
