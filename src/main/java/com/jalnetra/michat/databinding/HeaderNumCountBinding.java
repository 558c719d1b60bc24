/*
 * Holds the two TextViews of layout header_num_count and provides two static inflate methods. The
 * three-argument inflate supplies DataBindingUtil's default component and delegates to the
 * four-argument one, which inflates R.layout.header_num_count through
 * ViewDataBinding.inflateInternal.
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
 * Contacts list header: the new-friends row with its request count.
 */
public abstract class HeaderNumCountBinding extends ViewDataBinding {
    /**
     * Comes from the view with id ll_newFriend, which must be a TextView for the subclass cast to
     * succeed.
     */
    @NonNull
    public final android.widget.TextView newFriendRow;
    /**
     * Comes from the view with id tv_num, slot 2 of the subclass's bindings array.
     */
    @NonNull
    public final android.widget.TextView numText;

    protected HeaderNumCountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView newFriendRow
        , android.widget.TextView numText
    ) {
        // Fields are assigned in parameter order; both are TextViews, so swapped arguments would
        // still compile.
        super(_bindingComponent, _root, _localFieldCount);
        this.newFriendRow = newFriendRow;
        this.numText = numText;
    }

    @NonNull
    public static HeaderNumCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderNumCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HeaderNumCountBinding>inflateInternal(inflater, R.layout.header_num_count, root, attachToRoot, component);
    }
}
