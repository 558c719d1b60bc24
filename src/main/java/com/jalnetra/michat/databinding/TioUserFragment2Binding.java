/*
 * Gives typed access to six views of layout tio_user_fragment2 through final fields. The concrete
 * subclass finds them by id and passes them into the protected constructor. Callers create the
 * binding through the static inflate overloads. Fields are in alphabetical order, which is not the
 * order of the slots the subclass reads them from, so only the constructor's parameter order ties
 * each view to its field.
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
 * Me tab, second style: same rows as tio_user_fragment.
 */
public abstract class TioUserFragment2Binding extends ViewDataBinding {
    @NonNull
    public final com.nortanex.androidutils.widget.imageview.TioImageView avatarView;
    @NonNull
    public final android.widget.TextView idText;
    /**
     * Typed as TextView, like settingsRow, so code using the binding can set its text and click
     * listener directly.
     */
    @NonNull
    public final android.widget.TextView infoRow;
    @NonNull
    public final android.widget.TextView nickText;
    @NonNull
    public final android.widget.TextView settingsRow;
    @NonNull
    public final android.widget.FrameLayout statusBar;

    /**
     * Four TextView parameters sit together, so swapping two in the subclass call would compile
     * yet bind the wrong views.
     */
    protected TioUserFragment2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , com.nortanex.androidutils.widget.imageview.TioImageView avatarView
        , android.widget.TextView idText
        , android.widget.TextView infoRow
        , android.widget.TextView nickText
        , android.widget.TextView settingsRow
        , android.widget.FrameLayout statusBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.idText = idText;
        this.infoRow = infoRow;
        this.nickText = nickText;
        this.settingsRow = settingsRow;
        this.statusBar = statusBar;
    }

    @NonNull
    public static TioUserFragment2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TioUserFragment2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates tio_user_fragment2 into root, attached only when attachToRoot is true.
        return ViewDataBinding.<TioUserFragment2Binding>inflateInternal(inflater, R.layout.tio_user_fragment2, root, attachToRoot, component);
    }
}
