/*
 * Exposes the title bar and list of layout tio_silent_mgr_activity as typed final fields. The
 * subclass passes both views into the protected constructor. The two static inflate overloads
 * create the binding, the shorter one by supplying the default component. The binding sets no
 * adapter or title itself, so the caller must do both.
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
 * Muted members of a group: title bar and the list.
 */
public abstract class TioSilentMgrActivityBinding extends ViewDataBinding {
    @NonNull
    public final com.nortanex.androidutils.widget.WtTitleBar titleBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Parameter order must match the subclass's super call: title bar first, then list.
     */
    protected TioSilentMgrActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.nortanex.androidutils.widget.WtTitleBar titleBar
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static TioSilentMgrActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TioSilentMgrActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates tio_silent_mgr_activity into root, attached only when attachToRoot is true.
        return ViewDataBinding.<TioSilentMgrActivityBinding>inflateInternal(inflater, R.layout.tio_silent_mgr_activity, root, attachToRoot, component);
    }
}
