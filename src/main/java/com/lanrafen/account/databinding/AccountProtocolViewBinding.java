/*
 * Declares the three text views and the bindable ProtocolView variable of a protocol layout
 * binding. A subclass supplies setProtocolView and the binding logic.
 */
package com.lanrafen.account.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanrafen.account.widget.ProtocolView;

public abstract class AccountProtocolViewBinding extends ViewDataBinding {


    public final TextView agreementText;
    public final TextView privacyText;
    public final TextView linkText;
    /**
     * Holds the variable that the subclass stores in setProtocolView.
     */
    @Bindable
    protected com.lanrafen.account.widget.ProtocolView mProtocolView;


    /**
     * _localFieldCount is the number of observable slots the subclass may register.
     */
    protected AccountProtocolViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView agreementText, TextView privacyText, TextView linkText
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        
        this.agreementText = agreementText;
        this.privacyText = privacyText;
        this.linkText = linkText;

    }

    public abstract void setProtocolView(com.lanrafen.account.widget.ProtocolView ProtocolView);
}
