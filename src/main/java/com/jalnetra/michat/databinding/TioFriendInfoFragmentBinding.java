/*
 * Holds typed, non-null references to the thirteen views of the tio_friend_info_fragment layout,
 * so callers reach them without findViewById. A caller gets an instance from one of the static
 * inflate methods. The data-binding library then builds the concrete subclass, which finds each
 * view by id and passes it to the protected constructor. The fields are final, so each reference
 * stays fixed for the binding's whole life.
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
 * Friend profile card: the profile rows plus remark, share, delete and more.
 */
public abstract class TioFriendInfoFragmentBinding extends ViewDataBinding {
    /**
     * Each field below is set once in the constructor from the view found for its id: nine
     * TextViews, two LinearLayouts, one ImageView and one TioImageView.
     */
    @NonNull
    public final android.widget.TextView actionButton;
    @NonNull
    public final com.nortanex.androidutils.widget.imageview.TioImageView avatarView;
    @NonNull
    public final android.widget.TextView deleteButton;
    @NonNull
    public final android.widget.TextView detailText;
    @NonNull
    public final android.widget.ImageView firstIcon;
    @NonNull
    public final android.widget.TextView footerText;
    @NonNull
    public final android.widget.LinearLayout infoContainer;
    @NonNull
    public final android.widget.TextView moreButton;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.LinearLayout remarkRow;
    @NonNull
    public final android.widget.TextView remarkText;
    @NonNull
    public final android.widget.TextView shareButton;
    @NonNull
    public final android.widget.TextView subtitleText;

    /**
     * The subclass passes its looked-up views in exactly this parameter order. Swapping two
     * TextView parameters would still compile but would bind the wrong views.
     */
    protected TioFriendInfoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView actionButton
        , com.nortanex.androidutils.widget.imageview.TioImageView avatarView
        , android.widget.TextView deleteButton
        , android.widget.TextView detailText
        , android.widget.ImageView firstIcon
        , android.widget.TextView footerText
        , android.widget.LinearLayout infoContainer
        , android.widget.TextView moreButton
        , android.widget.TextView nameText
        , android.widget.LinearLayout remarkRow
        , android.widget.TextView remarkText
        , android.widget.TextView shareButton
        , android.widget.TextView subtitleText
    ) {
        // The base class records the root view and the number of observable local fields before
        // the view fields are stored. The subclass passes zero for that number.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.avatarView = avatarView;
        this.deleteButton = deleteButton;
        this.detailText = detailText;
        this.firstIcon = firstIcon;
        this.footerText = footerText;
        this.infoContainer = infoContainer;
        this.moreButton = moreButton;
        this.nameText = nameText;
        this.remarkRow = remarkRow;
        this.remarkText = remarkText;
        this.shareButton = shareButton;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static TioFriendInfoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which is null unless the app has set
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TioFriendInfoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.tio_friend_info_fragment. As with LayoutInflater.inflate, attachToRoot
        // true adds the new view to root, while false uses root only for layout parameters.
        return ViewDataBinding.<TioFriendInfoFragmentBinding>inflateInternal(inflater, R.layout.tio_friend_info_fragment, root, attachToRoot, component);
    }
}
