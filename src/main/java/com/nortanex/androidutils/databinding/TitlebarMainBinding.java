/*
 * Data-binding class for the title bar layout titlebar_main: its constructor takes each view of
 * the layout and keeps it in a public final field, so callers reach the back button, title and
 * right-side controls without lookups. The static inflate and bind methods produce the concrete
 * binding through ViewDataBinding, always with the default binding component from DataBindingUtil
 * except in the deprecated overload, which takes one. bind checks the view against titlebar_main
 * and casts the result to this type.
 */
package com.nortanex.androidutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nortanex.androidutils.R;

/**
 * Views of the title bar layout titlebar_main (back, title, right-side actions).
 */
public abstract class TitlebarMainBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout flRight;
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final ImageView ivRight;
    @NonNull
    public final ImageView ivRight2;
    @NonNull
    public final AppCompatSpinner spinnerRight;
    @NonNull
    public final TextView tvRight;
    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Called by the concrete binding with the views it found; the three leading arguments go
     * straight to ViewDataBinding.
     */
    protected TitlebarMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  LinearLayout flRight, AppCompatImageView ivBack, ImageView ivRight,
                                  ImageView ivRight2, AppCompatSpinner spinnerRight, TextView tvRight,
                                  AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flRight = flRight;
        this.ivBack = ivBack;
        this.ivRight = ivRight;
        this.ivRight2 = ivRight2;
        this.spinnerRight = spinnerRight;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static TitlebarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the layout is added to root; with false root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TitlebarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TitlebarMainBinding>inflateInternal(inflater, R.layout.titlebar_main, root, attachToRoot, component);
    }

    public static TitlebarMainBinding bind(@NonNull View view) {
        // The cast relies on the view having been inflated from titlebar_main; the layout id is
        // passed so the binding can be matched to it.
        return (TitlebarMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.titlebar_main);
    }
}
