/*
 * Gives typed, final access to the eight views of the tio_home_title_bar layout: three TextViews,
 * three ImageViews, a LinearLayout and a plain View. An instance comes from the inflate methods,
 * which delegate to the data-binding library. The library builds the concrete subclass, which
 * finds the views by id and passes them to the protected constructor.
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
 * Home title bar: title, connection pill, refresh/add, close and search buttons.
 */
public abstract class TioHomeTitleBarBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView appendTitle;
    @NonNull
    public final android.widget.ImageView closeBtn;
    @NonNull
    public final android.widget.LinearLayout connPill;
    @NonNull
    public final android.view.View connPillBg;
    @NonNull
    public final android.widget.TextView connPillText;
    @NonNull
    public final android.widget.ImageView refreshBtn;
    @NonNull
    public final android.widget.ImageView searchBtn;
    @NonNull
    public final android.widget.TextView titleView;

    /**
     * The subclass must pass its views in this exact order, because each parameter goes into the
     * field of the same name.
     */
    protected TioHomeTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView appendTitle
        , android.widget.ImageView closeBtn
        , android.widget.LinearLayout connPill
        , android.view.View connPillBg
        , android.widget.TextView connPillText
        , android.widget.ImageView refreshBtn
        , android.widget.ImageView searchBtn
        , android.widget.TextView titleView
    ) {
        // The root and the local field count go to the base class before the fields are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.appendTitle = appendTitle;
        this.closeBtn = closeBtn;
        this.connPill = connPill;
        this.connPillBg = connPillBg;
        this.connPillText = connPillText;
        this.refreshBtn = refreshBtn;
        this.searchBtn = searchBtn;
        this.titleView = titleView;
    }

    @NonNull
    public static TioHomeTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component from DataBindingUtil, which is null unless one has been
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TioHomeTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.tio_home_title_bar. With attachToRoot false, root only supplies layout
        // parameters.
        return ViewDataBinding.<TioHomeTitleBarBinding>inflateInternal(inflater, R.layout.tio_home_title_bar, root, attachToRoot, component);
    }
}
