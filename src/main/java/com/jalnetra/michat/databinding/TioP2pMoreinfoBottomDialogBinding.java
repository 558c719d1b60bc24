/*
 * Offers typed ways to inflate layout tio_p2p_moreinfo_bottom_dialog. The three-argument inflate
 * fills in the default component and hands off to the four-argument one. That one passes the
 * layout id to the base class's inflateInternal. The concrete subclass does any view lookup, and
 * with no view fields here callers reach views only through the base class root.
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
 * Binding of layout tio_p2p_moreinfo_bottom_dialog, which only the app mapper names: no views bound, no variables.
 */
public abstract class TioP2pMoreinfoBottomDialogBinding extends ViewDataBinding {


    protected TioP2pMoreinfoBottomDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);

    }

    @NonNull
    public static TioP2pMoreinfoBottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With no component given, the default one set for the process is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TioP2pMoreinfoBottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TioP2pMoreinfoBottomDialogBinding>inflateInternal(inflater, R.layout.tio_p2p_moreinfo_bottom_dialog, root, attachToRoot, component);
    }
}
