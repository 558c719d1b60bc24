/*
 * Exposes the fragment_share_msg_recent layout's list as a final field, with the static inflate
 * methods that build the binding. The shorter inflate adds DataBindingUtil's default component.
 * The longer one calls inflateInternal with R.layout.fragment_share_msg_recent. The concrete
 * binding made there finds the RecyclerView by id and passes it through the protected constructor.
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
 * Recent chats to forward messages to.
 */
public abstract class FragmentShareMsgRecentBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected FragmentShareMsgRecentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        // The base class receives the local field count, and the subclass shown passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentShareMsgRecentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same result as the overload below, using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentShareMsgRecentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal casts its result to this type, so it must be given this binding's own
        // layout id.
        return ViewDataBinding.<FragmentShareMsgRecentBinding>inflateInternal(inflater, R.layout.fragment_share_msg_recent, root, attachToRoot, component);
    }
}
