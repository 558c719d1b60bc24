/*
 * Holds typed references to the eight views of the titlebar_session layout, so callers can set
 * text, icons and click handlers without looking the views up. The concrete subclass resolves each
 * view and passes them to the constructor in alphabetical order of field name. The three-argument
 * inflate fills in the default binding component, and both overloads go through inflateInternal
 * with the fixed layout id.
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
 * Session title bar: back, title and subtitle, online or custom status, search and more buttons.
 */
public abstract class TitlebarSessionBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backBtn;
    @NonNull
    public final android.widget.TextView customStatus;
    @NonNull
    public final android.widget.ImageView moreBtn;
    @NonNull
    public final android.widget.TextView onlineStatus;
    @NonNull
    public final android.widget.ImageView searchBtn;
    @NonNull
    public final android.widget.ImageView statusIcon;
    @NonNull
    public final android.widget.TextView subtitle;
    @NonNull
    public final android.widget.TextView title;

    /**
     * Parameters arrive in field-name order, not layout order. Each cast in the subclass has to
     * stay matched to its parameter: several share a type, so a swap would still compile.
     */
    protected TitlebarSessionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backBtn
        , android.widget.TextView customStatus
        , android.widget.ImageView moreBtn
        , android.widget.TextView onlineStatus
        , android.widget.ImageView searchBtn
        , android.widget.ImageView statusIcon
        , android.widget.TextView subtitle
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.customStatus = customStatus;
        this.moreBtn = moreBtn;
        this.onlineStatus = onlineStatus;
        this.searchBtn = searchBtn;
        this.statusIcon = statusIcon;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    public static TitlebarSessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TitlebarSessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TitlebarSessionBinding>inflateInternal(inflater, R.layout.titlebar_session, root, attachToRoot, component);
    }
}
