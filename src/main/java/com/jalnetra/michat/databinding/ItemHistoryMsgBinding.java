/*
 * Exposes the avatar, name, time and content views of layout item_history_msg as public fields,
 * filled once by the constructor. Two static inflate methods build it: the three-argument one
 * supplies DataBindingUtil's default component and delegates to the four-argument one, which
 * inflates R.layout.item_history_msg through ViewDataBinding.inflateInternal.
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
 * One message of a merged forward: sender avatar, name, time and text.
 */
public abstract class ItemHistoryMsgBinding extends ViewDataBinding {
    @NonNull
    public final com.nortanex.androidutils.widget.imageview.TioImageView avatarView;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView timeText;
    @NonNull
    public final android.widget.TextView contentText;

    /**
     * Parameters arrive in field order; nameText, timeText and contentText share a type, so
     * passing two of them swapped would compile and show each value in the other's view.
     */
    protected ItemHistoryMsgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.nortanex.androidutils.widget.imageview.TioImageView avatarView
        , android.widget.TextView nameText
        , android.widget.TextView timeText
        , android.widget.TextView contentText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.nameText = nameText;
        this.timeText = timeText;
        this.contentText = contentText;
    }

    @NonNull
    public static ItemHistoryMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, which is null when none was ever set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHistoryMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemHistoryMsgBinding>inflateInternal(inflater, R.layout.item_history_msg, root, attachToRoot, component);
    }
}
