/*
 * Abstract data-binding class for account_cancel_confirm_dialog; callers get a concrete instance
 * only through inflate.
 */
package com.lanrafen.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrafen.account.R;

/**
 * Binding for the cancel-confirm dialog layout; it has no variables and no id-carrying views.
 */
public abstract class AccountCancelConfirmDialogBinding extends ViewDataBinding {

  protected AccountCancelConfirmDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // _localFieldCount goes straight to ViewDataBinding, which sizes its tracking of observed
    // fields from it.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AccountCancelConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil picks the concrete binding for this layout id; with attachToRoot true the
    // inflated view is also added to root.
    return DataBindingUtil.inflate(inflater, R.layout.account_cancel_confirm_dialog, root, attachToRoot);
  }
}
