/*
 * Gives typed access to the inflated tio_user_info_activity layout through its one FrameLayout
 * field. Both static inflate methods end in inflateInternal with the fixed layout id, which hands
 * back the concrete subclass. The three-argument one supplies the default binding component.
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
 * User detail page: the container that holds the friend, self or stranger fragment.
 */
public abstract class TioUserInfoActivityBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from the view the subclass looked up, so it stays fixed for
     * the binding's whole life.
     */
    @NonNull
    public final android.widget.FrameLayout container;

    protected TioUserInfoActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    @NonNull
    public static TioUserInfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TioUserInfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TioUserInfoActivityBinding>inflateInternal(inflater, R.layout.tio_user_info_activity, root, attachToRoot, component);
    }
}
