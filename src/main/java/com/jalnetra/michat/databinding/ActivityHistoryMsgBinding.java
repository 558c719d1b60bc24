/*
 * Abstract binding for the history-message layout. It exposes the layout's title bar and list as
 * final fields and inflates the layout through the data-binding library; the concrete subclass
 * fills the fields through the constructor.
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
 * Merged forwarded messages: title bar and the message list.
 */
public abstract class ActivityHistoryMsgBinding extends ViewDataBinding {
    @NonNull
    public final com.nortanex.androidutils.widget.WtTitleBar titleBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Takes the same two view types as ActivityAtBinding, in the same order: titleBar, then
     * recyclerView.
     */
    protected ActivityHistoryMsgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.nortanex.androidutils.widget.WtTitleBar titleBar
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityHistoryMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set on DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHistoryMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_history_msg; a null root gives unattached views.
        return ViewDataBinding.<ActivityHistoryMsgBinding>inflateInternal(inflater, R.layout.activity_history_msg, root, attachToRoot, component);
    }
}
