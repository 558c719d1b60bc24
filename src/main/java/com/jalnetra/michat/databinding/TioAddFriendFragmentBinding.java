/*
 * Exposes eight views of layout tio_add_friend_fragment as public final fields: an avatar, name,
 * subtitle, detail and footer texts, an icon, an info container and an action button. A subclass
 * constructor supplies them in one fixed order, and two static inflate methods build the binding,
 * the shorter passing DataBindingUtil's default component to the longer, which inflates
 * R.layout.tio_add_friend_fragment via ViewDataBinding.inflateInternal.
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
 * Stranger profile card with the add-friend button.
 */
public abstract class TioAddFriendFragmentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView actionButton;
    @NonNull
    public final com.nortanex.androidutils.widget.imageview.TioImageView avatarView;
    @NonNull
    public final android.widget.TextView detailText;
    @NonNull
    public final android.widget.ImageView firstIcon;
    @NonNull
    public final android.widget.TextView footerText;
    @NonNull
    public final android.widget.LinearLayout infoContainer;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView subtitleText;

    /**
     * Five parameters are TextViews, so the compiler cannot catch a misordered argument; the order
     * is actionButton, avatarView, detailText, firstIcon, footerText, infoContainer, nameText,
     * subtitleText, matching the fields.
     */
    protected TioAddFriendFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView actionButton
        , com.nortanex.androidutils.widget.imageview.TioImageView avatarView
        , android.widget.TextView detailText
        , android.widget.ImageView firstIcon
        , android.widget.TextView footerText
        , android.widget.LinearLayout infoContainer
        , android.widget.TextView nameText
        , android.widget.TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.avatarView = avatarView;
        this.detailText = detailText;
        this.firstIcon = firstIcon;
        this.footerText = footerText;
        this.infoContainer = infoContainer;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static TioAddFriendFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component, null if none was set, so callers need not pass
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TioAddFriendFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TioAddFriendFragmentBinding>inflateInternal(inflater, R.layout.tio_add_friend_fragment, root, attachToRoot, component);
    }
}
