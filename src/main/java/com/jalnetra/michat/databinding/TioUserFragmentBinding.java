/*
 * Gives typed access to seven views of layout tio_user_fragment through final fields. The concrete
 * subclass finds the views by id and passes them into the protected constructor. Callers create
 * the binding through the static inflate overloads. The fields are alphabetical, while the
 * subclass numbers its slots differently, so each view reaches its field only through its position
 * in the constructor call.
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
 * Me tab: own avatar, nick and id, with the profile, wallet and settings rows.
 */
public abstract class TioUserFragmentBinding extends ViewDataBinding {
    @NonNull
    public final com.nortanex.androidutils.widget.imageview.TioImageView avatarView;
    @NonNull
    public final android.widget.TextView idText;
    /**
     * Typed as TextView, as are settingsRow and walletRow, so text and click listeners can be set
     * directly.
     */
    @NonNull
    public final android.widget.TextView infoRow;
    @NonNull
    public final android.widget.TextView nickText;
    @NonNull
    public final android.widget.TextView settingsRow;
    @NonNull
    public final android.widget.FrameLayout statusBar;
    @NonNull
    public final android.widget.TextView walletRow;

    /**
     * Five TextView parameters share a type, so swapping two in the subclass call would still
     * compile but bind the wrong views.
     */
    protected TioUserFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.nortanex.androidutils.widget.imageview.TioImageView avatarView
        , android.widget.TextView idText
        , android.widget.TextView infoRow
        , android.widget.TextView nickText
        , android.widget.TextView settingsRow
        , android.widget.FrameLayout statusBar
        , android.widget.TextView walletRow
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.idText = idText;
        this.infoRow = infoRow;
        this.nickText = nickText;
        this.settingsRow = settingsRow;
        this.statusBar = statusBar;
        this.walletRow = walletRow;
    }

    @NonNull
    public static TioUserFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TioUserFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates tio_user_fragment into root, attached only when attachToRoot is true.
        return ViewDataBinding.<TioUserFragmentBinding>inflateInternal(inflater, R.layout.tio_user_fragment, root, attachToRoot, component);
    }
}
