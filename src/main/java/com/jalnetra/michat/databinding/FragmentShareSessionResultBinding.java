/*
 * Gives typed access to the RecyclerView of layout fragment_share_session_result and two static
 * ways to inflate it. The three-argument inflate fills in DataBindingUtil's default component,
 * then the four-argument one lets ViewDataBinding.inflateInternal inflate
 * R.layout.fragment_share_session_result and build the concrete binding for it.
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
 * Search results (friends and groups) to share a friend card to.
 */
public abstract class FragmentShareSessionResultBinding extends ViewDataBinding {
    /**
     * Never null once constructed, per the annotation, and final: the same view instance serves
     * for the binding's whole life.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected FragmentShareSessionResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentShareSessionResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentShareSessionResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentShareSessionResultBinding>inflateInternal(inflater, R.layout.fragment_share_session_result, root, attachToRoot, component);
    }
}
