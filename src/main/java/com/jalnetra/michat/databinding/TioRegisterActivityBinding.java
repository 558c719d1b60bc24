/*
 * Holds typed references to the views of layout tio_register_activity so a screen can read its
 * inputs and attach listeners without looking views up itself. The concrete subclass finds each
 * view and passes it up through the protected constructor, which stores it once in a final field.
 * The static inflate overloads are the public way in, and both end in the base class's
 * inflateInternal. Nothing here sets text, listeners or checked state, so all behavior lives in
 * the code that uses the binding.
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
 * Old register screen: phone, account, nickname, password and invite inputs, the agreement row and the register button.
 */
public abstract class TioRegisterActivityBinding extends ViewDataBinding {
    /**
     * Typed as a plain View, so only View methods are reachable without a cast.
     */
    @NonNull
    public final android.view.View statusBar;

    /**
     * The five inputs from here to etInviteCode share one type, so only their position in the
     * constructor tells them apart.
     */
    @NonNull
    public final com.nortanex.androidutils.widget.edittext.TioEditText etPhone;

    @NonNull
    public final com.nortanex.androidutils.widget.edittext.TioEditText etAccount;

    @NonNull
    public final com.nortanex.androidutils.widget.edittext.TioEditText etNick;

    @NonNull
    public final com.nortanex.androidutils.widget.edittext.TioEditText etPwd;

    @NonNull
    public final com.nortanex.androidutils.widget.edittext.TioEditText etInviteCode;

    @NonNull
    public final android.widget.LinearLayout llAgreement;

    @NonNull
    public final android.widget.CheckBox checkBox;

    @NonNull
    public final android.widget.TextView tvUserAgreement;

    @NonNull
    public final android.widget.TextView tvPrivacyPolicy;

    @NonNull
    public final android.widget.Button btnRegister;

    @NonNull
    public final android.widget.TextView tvLogin;

    /**
     * Views are passed in, never looked up, here. Because five parameters share a type, swapping
     * two of them in the subclass's call would still compile but bind the wrong views.
     */
    protected TioRegisterActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View statusBar
        , com.nortanex.androidutils.widget.edittext.TioEditText etPhone
        , com.nortanex.androidutils.widget.edittext.TioEditText etAccount
        , com.nortanex.androidutils.widget.edittext.TioEditText etNick
        , com.nortanex.androidutils.widget.edittext.TioEditText etPwd
        , com.nortanex.androidutils.widget.edittext.TioEditText etInviteCode
        , android.widget.LinearLayout llAgreement
        , android.widget.CheckBox checkBox
        , android.widget.TextView tvUserAgreement
        , android.widget.TextView tvPrivacyPolicy
        , android.widget.Button btnRegister
        , android.widget.TextView tvLogin
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusBar = statusBar;
        this.etPhone = etPhone;
        this.etAccount = etAccount;
        this.etNick = etNick;
        this.etPwd = etPwd;
        this.etInviteCode = etInviteCode;
        this.llAgreement = llAgreement;
        this.checkBox = checkBox;
        this.tvUserAgreement = tvUserAgreement;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.btnRegister = btnRegister;
        this.tvLogin = tvLogin;
    }

    @NonNull
    public static TioRegisterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With no component given, the process-wide default one is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TioRegisterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout into root, attached only when attachToRoot is true, and returns its
        // binding cast to this type.
        return ViewDataBinding.<TioRegisterActivityBinding>inflateInternal(inflater, R.layout.tio_register_activity, root, attachToRoot, component);
    }
}
