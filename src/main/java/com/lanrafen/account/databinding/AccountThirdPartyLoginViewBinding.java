/*
 * Declares the views and the ThirdPartyLoginView variable that a generated implementation binds,
 * for a layout with two icons, a tip text and two line views.
 */
package com.lanrafen.account.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanrafen.account.widget.ThirdPartyLoginView;

public abstract class AccountThirdPartyLoginViewBinding extends ViewDataBinding {

    public final ImageView firstIcon;

    public final ImageView secondIcon;

    public final TextView tipText;

    public final View firstLine;

    public final View secondLine;

    @Bindable
    protected ThirdPartyLoginView mView;

    /**
     * Takes the views the subclass found in the layout and the count of observable fields it
     * tracks.
     */
    protected AccountThirdPartyLoginViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView firstIcon, ImageView secondIcon, TextView tipText, View firstLine, View secondLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.tipText = tipText;
        this.firstLine = firstLine;
        this.secondLine = secondLine;
    }

    /**
     * Implementations store the view, mark it dirty and request a rebind.
     */
    public abstract void setView(ThirdPartyLoginView view);
}
