/*
 * Exposes the twelve views of the tio_group_mgr_activity layout as final fields: a WtTitleBar,
 * eight CheckBoxes, two LinearLayouts and a TextView. Callers get an instance through the inflate
 * methods, which hand layout inflation to the data-binding library. The concrete subclass then
 * finds each view by id and passes it to the protected constructor.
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
 * Group management screen: title bar, the seven group switches, mute-all, muted-member row and member-admin row.
 */
public abstract class TioGroupMgrActivityBinding extends ViewDataBinding {
    @NonNull
    public final com.nortanex.androidutils.widget.WtTitleBar l;
    @NonNull
    public final android.widget.CheckBox t;
    @NonNull
    public final android.widget.CheckBox s;
    @NonNull
    public final android.widget.CheckBox p;
    @NonNull
    public final android.widget.CheckBox o;
    @NonNull
    public final android.widget.CheckBox r;
    @NonNull
    public final android.widget.CheckBox q;
    @NonNull
    public final android.widget.CheckBox n;
    @NonNull
    public final android.widget.CheckBox m;
    @NonNull
    public final android.widget.LinearLayout d;
    @NonNull
    public final android.widget.TextView v;
    @NonNull
    public final android.widget.LinearLayout j;

    /**
     * Each parameter is stored into the field of the same name, so the subclass must supply the
     * views in exactly this order.
     */
    protected TioGroupMgrActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.nortanex.androidutils.widget.WtTitleBar l
        , android.widget.CheckBox t
        , android.widget.CheckBox s
        , android.widget.CheckBox p
        , android.widget.CheckBox o
        , android.widget.CheckBox r
        , android.widget.CheckBox q
        , android.widget.CheckBox n
        , android.widget.CheckBox m
        , android.widget.LinearLayout d
        , android.widget.TextView v
        , android.widget.LinearLayout j
    ) {
        // The base class keeps the root and the local field count before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.l = l;
        this.t = t;
        this.s = s;
        this.p = p;
        this.o = o;
        this.r = r;
        this.q = q;
        this.n = n;
        this.m = m;
        this.d = d;
        this.v = v;
        this.j = j;
    }

    @NonNull
    public static TioGroupMgrActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component from DataBindingUtil, which stays null unless the
        // app has installed one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TioGroupMgrActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.tio_group_mgr_activity. attachToRoot decides whether the new view is
        // added to root or root only supplies layout parameters.
        return ViewDataBinding.<TioGroupMgrActivityBinding>inflateInternal(inflater, R.layout.tio_group_mgr_activity, root, attachToRoot, component);
    }
}
