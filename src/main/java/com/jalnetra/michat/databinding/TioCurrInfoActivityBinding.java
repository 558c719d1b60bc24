/*
 * Holds seventeen views of layout tio_curr_info_activity as public final fields, so screen code
 * can fill and listen to them without lookups. The concrete class maps the views by id and passes
 * them to the protected constructor, which assigns each one to its field. The static inflate
 * methods are the way to obtain an instance for this layout.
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
 * Own profile editor: one row per field.
 */
public abstract class TioCurrInfoActivityBinding extends ViewDataBinding {
    /**
     * The row fields come in two kinds: avatarRow, locationRow, nickRow, sexRow and signRow are
     * LinearLayout containers, while modifyPwdRow and qrcodeRow are single TextViews. Code that
     * handles rows must therefore not assume one type.
     */
    @NonNull
    public final android.widget.LinearLayout avatarRow;
    @NonNull
    public final com.nortanex.androidutils.widget.imageview.TioImageView avatarView;
    @NonNull
    public final android.widget.TextView emailText;
    @NonNull
    public final android.widget.LinearLayout locationRow;
    @NonNull
    public final android.widget.TextView loginNameText;
    @NonNull
    public final android.widget.TextView modifyPwdRow;
    @NonNull
    public final android.widget.LinearLayout nickRow;
    @NonNull
    public final android.widget.TextView nickText;
    @NonNull
    public final android.widget.TextView phoneText;
    @NonNull
    public final android.widget.TextView qrcodeRow;
    @NonNull
    public final android.widget.TextView regionText;
    @NonNull
    public final android.widget.LinearLayout sexRow;
    @NonNull
    public final android.widget.TextView sexText;
    @NonNull
    public final android.widget.LinearLayout signRow;
    @NonNull
    public final android.widget.TextView signText;
    @NonNull
    public final com.nortanex.androidutils.widget.WtTitleBar titleBar;
    @NonNull
    public final android.widget.TextView userIdText;

    /**
     * Parameters run in alphabetical field order, and the concrete class must pass its cast views
     * in exactly this order. The types alone cannot tell the ten TextViews apart, so a swap would
     * still compile but put views in the wrong fields.
     */
    protected TioCurrInfoActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout avatarRow
        , com.nortanex.androidutils.widget.imageview.TioImageView avatarView
        , android.widget.TextView emailText
        , android.widget.LinearLayout locationRow
        , android.widget.TextView loginNameText
        , android.widget.TextView modifyPwdRow
        , android.widget.LinearLayout nickRow
        , android.widget.TextView nickText
        , android.widget.TextView phoneText
        , android.widget.TextView qrcodeRow
        , android.widget.TextView regionText
        , android.widget.LinearLayout sexRow
        , android.widget.TextView sexText
        , android.widget.LinearLayout signRow
        , android.widget.TextView signText
        , com.nortanex.androidutils.widget.WtTitleBar titleBar
        , android.widget.TextView userIdText
    ) {
        // _localFieldCount is passed through; the concrete class sets it to 0, so no observable is
        // watched.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarRow = avatarRow;
        this.avatarView = avatarView;
        this.emailText = emailText;
        this.locationRow = locationRow;
        this.loginNameText = loginNameText;
        this.modifyPwdRow = modifyPwdRow;
        this.nickRow = nickRow;
        this.nickText = nickText;
        this.phoneText = phoneText;
        this.qrcodeRow = qrcodeRow;
        this.regionText = regionText;
        this.sexRow = sexRow;
        this.sexText = sexText;
        this.signRow = signRow;
        this.signText = signText;
        this.titleBar = titleBar;
        this.userIdText = userIdText;
    }

    @NonNull
    public static TioCurrInfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the default component from DataBindingUtil, which is null unless set
        // elsewhere.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TioCurrInfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding for R.layout.tio_curr_info_activity; with attachToRoot true the new
        // tree is added to root, as LayoutInflater does.
        return ViewDataBinding.<TioCurrInfoActivityBinding>inflateInternal(inflater, R.layout.tio_curr_info_activity, root, attachToRoot, component);
    }
}
