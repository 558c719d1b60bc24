/*
 * Exposes the views of the activity_share_friend layout as final fields and provides the static
 * inflate methods that build the binding. The shorter inflate fills in the default binding
 * component and delegates to the longer one. That one calls inflateInternal with the layout id,
 * and the concrete binding it creates hands the matched views to the protected constructor.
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
 * Share-a-friend-card screen: search box and the fragment container.
 */
public abstract class ActivityShareFriendBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText editText;
    @NonNull
    public final android.widget.FrameLayout containerLayout;

    protected ActivityShareFriendBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText editText
        , android.widget.FrameLayout containerLayout
    ) {
        // _localFieldCount is the number of observable fields the base class watches, and the
        // concrete binding shown passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.containerLayout = containerLayout;
    }

    @NonNull
    public static ActivityShareFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Callers that have no component of their own get the one DataBindingUtil currently holds
        // as default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShareFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot follows LayoutInflater: when true, the inflated tree is added to root, and
        // when false, root only supplies layout parameters.
        return ViewDataBinding.<ActivityShareFriendBinding>inflateInternal(inflater, R.layout.activity_share_friend, root, attachToRoot, component);
    }
}
