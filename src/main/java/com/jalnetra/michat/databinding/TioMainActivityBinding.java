/*
 * Holds typed, final references to the seven views of the tio_main_activity layout: one
 * FrameLayout and six TextViews. The inflate methods delegate to the data-binding library. The
 * library creates the concrete subclass, which finds each view by id and passes it to the
 * protected constructor.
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
 * Main screen: the tab page container and the bottom tab row with badges.
 */
public abstract class TioMainActivityBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView chatBadge;
    @NonNull
    public final android.widget.TextView chatTab;
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final android.widget.TextView findTab;
    @NonNull
    public final android.widget.TextView friendBadge;
    @NonNull
    public final android.widget.TextView friendTab;
    @NonNull
    public final android.widget.TextView meTab;

    /**
     * Argument order fixes which view lands in which field, so the subclass must match it exactly.
     */
    protected TioMainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView chatBadge
        , android.widget.TextView chatTab
        , android.widget.FrameLayout container
        , android.widget.TextView findTab
        , android.widget.TextView friendBadge
        , android.widget.TextView friendTab
        , android.widget.TextView meTab
    ) {
        // The root and the local field count go to the base class before the fields are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.chatBadge = chatBadge;
        this.chatTab = chatTab;
        this.container = container;
        this.findTab = findTab;
        this.friendBadge = friendBadge;
        this.friendTab = friendTab;
        this.meTab = meTab;
    }

    @NonNull
    public static TioMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component from DataBindingUtil, which is null unless the app has
        // installed one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TioMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.tio_main_activity. With attachToRoot false, root only supplies layout
        // parameters.
        return ViewDataBinding.<TioMainActivityBinding>inflateInternal(inflater, R.layout.tio_main_activity, root, attachToRoot, component);
    }
}
