/*
 * Gives typed access to three views of layout tio_retrieve_pwd_activity. The concrete subclass
 * looks the views up and passes them to the protected constructor, which keeps them in final
 * fields. Callers create the binding only through the static inflate overloads.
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
 * Old retrieve-password screen: back button, account input and next button.
 */
public abstract class TioRetrievePwdActivityBinding extends ViewDataBinding {
    /**
     * Typed as TextView, not Button; any click handling is attached by the caller.
     */
    @NonNull
    public final android.widget.TextView backBtn;

    @NonNull
    public final com.nortanex.androidutils.widget.edittext.TioEditText accountInput;

    @NonNull
    public final android.widget.Button nextBtn;

    /**
     * Parameter order must match the subclass's super call exactly.
     */
    protected TioRetrievePwdActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView backBtn
        , com.nortanex.androidutils.widget.edittext.TioEditText accountInput
        , android.widget.Button nextBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.accountInput = accountInput;
        this.nextBtn = nextBtn;
    }

    @NonNull
    public static TioRetrievePwdActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With no component given, the default one set for the process is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TioRetrievePwdActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both overloads end here: the layout is inflated into root, attached only if
        // attachToRoot, and returned as this type.
        return ViewDataBinding.<TioRetrievePwdActivityBinding>inflateInternal(inflater, R.layout.tio_retrieve_pwd_activity, root, attachToRoot, component);
    }
}
