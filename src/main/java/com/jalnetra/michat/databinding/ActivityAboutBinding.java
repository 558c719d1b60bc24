/*
 * Abstract data-binding class for the about layout. It exposes each view that has an id as a final
 * field and inflates the layout through the data-binding library. Its concrete subclass,
 * ActivityAboutBindingImpl, supplies the views through the constructor.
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
 * About screen: logo, version, update check, contacts and the agreement links.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {
    /**
     * A TioImageView rather than a plain ImageView; the layout's view with this id must be of that
     * type, or the cast in the Impl fails.
     */
    @NonNull
    public final com.nortanex.androidutils.widget.imageview.TioImageView ivLogo;

    @NonNull
    public final android.widget.TextView tvAppName;

    @NonNull
    public final android.widget.TextView tvVersion;

    @NonNull
    public final android.widget.TextView tvUpdate;

    @NonNull
    public final android.widget.TextView tvIntro;

    @NonNull
    public final android.widget.RelativeLayout rlAboutContactTitle;

    @NonNull
    public final android.widget.TextView tvContact;

    @NonNull
    public final android.widget.RelativeLayout rlAboutTel;

    @NonNull
    public final android.widget.TextView tvTel;

    @NonNull
    public final android.widget.TextView tvDial;

    @NonNull
    public final android.widget.RelativeLayout rlAboutQq;

    @NonNull
    public final android.widget.TextView tvQq;

    @NonNull
    public final android.widget.TextView tvCopy;

    @NonNull
    public final android.widget.RelativeLayout rlAboutOther;

    @NonNull
    public final android.widget.TextView tvOther;

    @NonNull
    public final android.widget.TextView tvCopyOther;

    @NonNull
    public final android.widget.RelativeLayout rlLocation;

    @NonNull
    public final android.widget.TextView tvLocation;

    /**
     * Typed LinearLayout despite its name; the Impl casts slot 19 to this type, so the layout
     * element must be a LinearLayout.
     */
    @NonNull
    public final android.widget.LinearLayout rlAboutFooter;

    @NonNull
    public final android.widget.TextView protocolXieyi;

    @NonNull
    public final android.widget.TextView protocolZhengce;

    @NonNull
    public final android.widget.TextView companyName;

    /**
     * Takes the views in the same order in which the Impl passes bindings[1] through bindings[22].
     * Adding or moving a view means changing both lists together, because neighbouring parameters
     * of the same type would be swapped with no compile error.
     */
    protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.nortanex.androidutils.widget.imageview.TioImageView ivLogo
        , android.widget.TextView tvAppName
        , android.widget.TextView tvVersion
        , android.widget.TextView tvUpdate
        , android.widget.TextView tvIntro
        , android.widget.RelativeLayout rlAboutContactTitle
        , android.widget.TextView tvContact
        , android.widget.RelativeLayout rlAboutTel
        , android.widget.TextView tvTel
        , android.widget.TextView tvDial
        , android.widget.RelativeLayout rlAboutQq
        , android.widget.TextView tvQq
        , android.widget.TextView tvCopy
        , android.widget.RelativeLayout rlAboutOther
        , android.widget.TextView tvOther
        , android.widget.TextView tvCopyOther
        , android.widget.RelativeLayout rlLocation
        , android.widget.TextView tvLocation
        , android.widget.LinearLayout rlAboutFooter
        , android.widget.TextView protocolXieyi
        , android.widget.TextView protocolZhengce
        , android.widget.TextView companyName
    ) {
        // _localFieldCount is the number of observable fields the binding tracks; the Impl passes
        // 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLogo = ivLogo;
        this.tvAppName = tvAppName;
        this.tvVersion = tvVersion;
        this.tvUpdate = tvUpdate;
        this.tvIntro = tvIntro;
        this.rlAboutContactTitle = rlAboutContactTitle;
        this.tvContact = tvContact;
        this.rlAboutTel = rlAboutTel;
        this.tvTel = tvTel;
        this.tvDial = tvDial;
        this.rlAboutQq = rlAboutQq;
        this.tvQq = tvQq;
        this.tvCopy = tvCopy;
        this.rlAboutOther = rlAboutOther;
        this.tvOther = tvOther;
        this.tvCopyOther = tvCopyOther;
        this.rlLocation = rlLocation;
        this.tvLocation = tvLocation;
        this.rlAboutFooter = rlAboutFooter;
        this.protocolXieyi = protocolXieyi;
        this.protocolZhengce = protocolZhengce;
        this.companyName = companyName;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set on DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params and, when attachToRoot is true, becomes the parent the views
        // are added to; a null root inflates the views unattached.
        return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
    }
}
