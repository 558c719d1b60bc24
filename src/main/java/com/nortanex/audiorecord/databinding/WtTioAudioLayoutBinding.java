/*
 * Data-binding holder for the recording overlay layout: it exposes the layout's views as non-null
 * fields and provides the inflate entry points. The three-argument inflate delegates to the
 * four-argument one with the default binding component. That one inflates
 * R.layout.wt_tio_audio_layout through ViewDataBinding.inflateInternal and returns the binding for
 * it. TioAudioLayout touches only clNormal, clCancel, timer and gifImage.
 */
package com.nortanex.audiorecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nortanex.audiorecord.R;
import com.nortanex.audiorecord.internal.WtImageView;

/**
 * Views of the recording overlay wt_tio_audio_layout: the normal (recording) state and the
 * cancel (release to cancel) state.
 */
public abstract class WtTioAudioLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clCancel;
    @NonNull
    public final ConstraintLayout clNormal;
    @NonNull
    public final WtImageView gifImage;
    @NonNull
    public final ImageView gifImageCancel;
    @NonNull
    public final Chronometer timer;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvTipCancel;
    @NonNull
    public final View vDivider;
    @NonNull
    public final View vDividerCancel;

    /**
     * Receives each view already found in the inflated layout and stores it. The component, root
     * and _localFieldCount are passed straight to ViewDataBinding.
     */
    protected WtTioAudioLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ConstraintLayout clCancel, ConstraintLayout clNormal, WtImageView gifImage,
                                      ImageView gifImageCancel, Chronometer timer, TextView tvTip,
                                      TextView tvTipCancel, View vDivider, View vDividerCancel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clCancel = clCancel;
        this.clNormal = clNormal;
        this.gifImage = gifImage;
        this.gifImageCancel = gifImageCancel;
        this.timer = timer;
        this.tvTip = tvTip;
        this.tvTipCancel = tvTipCancel;
        this.vDivider = vDivider;
        this.vDividerCancel = vDividerCancel;
    }

    @NonNull
    public static WtTioAudioLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, as TioAudioLayout passes it, the inflated layout is added to
        // root as a child.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WtTioAudioLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated overload that takes an explicit binding component instead of the default one.
        return ViewDataBinding.<WtTioAudioLayoutBinding>inflateInternal(inflater, R.layout.wt_tio_audio_layout, root, attachToRoot, component);
    }
}
