/*
 * Abstract binding for the account-and-security layout. Its seven views with ids are final fields
 * that ActivityAccountSafeBindingImpl fills through the constructor, and static helpers inflate
 * the layout.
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
 * Account and security screen: phone, email, password, security question and delete-account rows.
 */
public abstract class ActivityAccountSafeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout rlTel;

    @NonNull
    public final android.widget.TextView tvTel;

    @NonNull
    public final android.widget.RelativeLayout rlMail;

    @NonNull
    public final android.widget.TextView tvMail;

    /**
     * These rows are exposed only as containers; none of their own text views is bound as a field.
     */
    @NonNull
    public final android.widget.RelativeLayout rlModifyPwd;

    @NonNull
    public final android.widget.RelativeLayout rlSecurityQuestion;

    @NonNull
    public final android.widget.RelativeLayout rlModifyDel;

    /**
     * The parameter order matches the Impl's bindings[1] through bindings[7]. The five
     * RelativeLayouts and two TextViews share types, so a reordering compiles but binds the wrong
     * view.
     */
    protected ActivityAccountSafeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout rlTel
        , android.widget.TextView tvTel
        , android.widget.RelativeLayout rlMail
        , android.widget.TextView tvMail
        , android.widget.RelativeLayout rlModifyPwd
        , android.widget.RelativeLayout rlSecurityQuestion
        , android.widget.RelativeLayout rlModifyDel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlTel = rlTel;
        this.tvTel = tvTel;
        this.rlMail = rlMail;
        this.tvMail = tvMail;
        this.rlModifyPwd = rlModifyPwd;
        this.rlSecurityQuestion = rlSecurityQuestion;
        this.rlModifyDel = rlModifyDel;
    }

    @NonNull
    public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A null root inflates the views unattached; otherwise root gives the layout params and,
        // when attachToRoot is true, becomes their parent.
        return ViewDataBinding.<ActivityAccountSafeBinding>inflateInternal(inflater, R.layout.activity_account_safe, root, attachToRoot, component);
    }
}
