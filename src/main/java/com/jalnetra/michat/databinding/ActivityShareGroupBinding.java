/*
 * Exposes the input box and frame container of the activity_share_group layout as final fields,
 * with static inflate methods to create the binding. Both inflate overloads end in inflateInternal
 * with R.layout.activity_share_group. The concrete binding produced there finds the views by id
 * and supplies them through the protected constructor, which stores them once.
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
 * Share-a-group-card screen: search box and the fragment container.
 */
public abstract class ActivityShareGroupBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText etInput;
    @NonNull
    public final android.widget.FrameLayout frameLayout;

    protected ActivityShareGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etInput
        , android.widget.FrameLayout frameLayout
    ) {
        // The base class is told how many observable fields to watch, and the subclass shown
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.etInput = etInput;
        this.frameLayout = frameLayout;
    }

    @NonNull
    public static ActivityShareGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, so both overloads produce the same
        // kind of binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShareGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters, following
        // LayoutInflater's rule.
        return ViewDataBinding.<ActivityShareGroupBinding>inflateInternal(inflater, R.layout.activity_share_group, root, attachToRoot, component);
    }
}
