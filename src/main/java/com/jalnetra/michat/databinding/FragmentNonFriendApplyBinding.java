/*
 * Exposes the fragment_non_friend_apply layout's avatar, name, subtitle, greeting, remark input
 * and action button as final fields. It also provides the static inflate methods. Both inflate
 * overloads end in inflateInternal with R.layout.fragment_non_friend_apply. The concrete binding
 * then finds the six views by id and passes them to the protected constructor. The constructor
 * parameters follow field order, which differs from the slot order the concrete binding uses. The
 * concrete binding therefore reorders the slots when it calls this constructor.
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
 * Incoming friend request: applicant card, greeting, remark input and accept button.
 */
public abstract class FragmentNonFriendApplyBinding extends ViewDataBinding {
    /**
     * Declared as a TextView, not a Button, so click handling must be attached by the caller.
     */
    @NonNull
    public final android.widget.TextView actionButton;
    @NonNull
    public final com.nortanex.androidutils.widget.imageview.TioImageView avatarView;
    @NonNull
    public final android.widget.TextView greetText;
    @NonNull
    public final android.widget.TextView nameText;
    /**
     * The only editable view. Nothing in the binding reads it back, so the caller collects the
     * remark text.
     */
    @NonNull
    public final android.widget.EditText remarkInput;
    @NonNull
    public final android.widget.TextView subtitleText;

    protected FragmentNonFriendApplyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView actionButton
        , com.nortanex.androidutils.widget.imageview.TioImageView avatarView
        , android.widget.TextView greetText
        , android.widget.TextView nameText
        , android.widget.EditText remarkInput
        , android.widget.TextView subtitleText
    ) {
        // The local field count is passed on to the base class, and the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.avatarView = avatarView;
        this.greetText = greetText;
        this.nameText = nameText;
        this.remarkInput = remarkInput;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static FragmentNonFriendApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component and delegates to the overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNonFriendApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding created for this layout, with its six view fields already set by the
        // concrete class.
        return ViewDataBinding.<FragmentNonFriendApplyBinding>inflateInternal(inflater, R.layout.fragment_non_friend_apply, root, attachToRoot, component);
    }
}
