/*
 * Exposes the six views of the tio_login_activity layout as final, typed fields: a plain View, two
 * TioEditText inputs, a Button and two TextViews. The inflate methods hand inflation to the
 * data-binding library. The library creates the concrete subclass, which finds the views by id and
 * passes them to the protected constructor in parameter order.
 */
package com.jalnetra.michat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnetra.michat.R;

/**
 * Old login screen: account and password inputs, login, register and forgot-password buttons.
 */
public abstract class TioLoginActivityBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View topBar;

    @NonNull
    public final com.nortanex.androidutils.widget.edittext.TioEditText accountInput;

    @NonNull
    public final com.nortanex.androidutils.widget.edittext.TioEditText pwdInput;

    @NonNull
    public final android.widget.Button loginBtn;

    @NonNull
    public final android.widget.TextView registerBtn;

    @NonNull
    public final android.widget.TextView forgetPwdBtn;

    /**
     * Each parameter is stored into its same-named field, so the caller's argument order decides
     * which view each field holds.
     */
    protected TioLoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View topBar
        , com.nortanex.androidutils.widget.edittext.TioEditText accountInput
        , com.nortanex.androidutils.widget.edittext.TioEditText pwdInput
        , android.widget.Button loginBtn
        , android.widget.TextView registerBtn
        , android.widget.TextView forgetPwdBtn
    ) {
        // The base class keeps the root and the local field count before the views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.topBar = topBar;
        this.accountInput = accountInput;
        this.pwdInput = pwdInput;
        this.loginBtn = loginBtn;
        this.registerBtn = registerBtn;
        this.forgetPwdBtn = forgetPwdBtn;
    }

    @NonNull
    public static TioLoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which is null unless the app has set
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TioLoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.tio_login_activity. attachToRoot decides whether the view is added to
        // root or root only supplies layout parameters.
        return ViewDataBinding.<TioLoginActivityBinding>inflateInternal(inflater, R.layout.tio_login_activity, root, attachToRoot, component);
    }
}
